// Stand-in for the UI library.
package com.facebook.fbui.draggable;

public enum Direction {
}

// Stand-in for the app's dependency injector.
package com.facebook.inject;

public class InjectorThreadStack {
}

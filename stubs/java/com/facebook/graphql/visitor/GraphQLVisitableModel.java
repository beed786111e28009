// Stand-in for the GraphQL library.
package com.facebook.graphql.visitor;

public interface GraphQLVisitableModel {
}

// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the method of a Graph request.
package com.facebook;

public enum HttpMethod {
    GET, DELETE
}

// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the result of a share.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}

// Stands in for Facebook's Sharer (facebook-share, not served).
package com.facebook.share;

public interface Sharer {
  final class Result {
    private final String postId;

    public Result(String postId) {
      this.postId = postId;
    }

    public String getPostId() {
      return postId;
    }

    @Override
    public String toString() {
      return "Result{postId=" + postId + "}";
    }
  }
}

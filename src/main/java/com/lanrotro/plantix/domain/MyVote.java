/*
 * A user's vote state, with separate up and down flags. Skeletal is a mutable holder whose two
 * flags both start false until callers set them.
 */
package com.lanrotro.plantix.domain;

public interface MyVote {
    String getUserId();
    boolean isDownvoted();
    boolean isUpvoted();

    class Skeletal implements MyVote {
        public final String userId;
        public boolean isDownvoted;
        public boolean isUpvoted;

        /**
         * userName is not stored. Only userId is kept, and getUserId returns it.
         */
        public Skeletal(String userName, String userId) {
            this.userId = userId;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public boolean isDownvoted() {
            return isDownvoted;
        }

        @Override
        public boolean isUpvoted() {
            return isUpvoted;
        }
    }
}

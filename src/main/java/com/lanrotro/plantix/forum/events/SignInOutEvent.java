/*
 * Broadcasts a sign-in state change as three separate sticky events, one class per receiver. Each
 * receiver keeps its own latest copy, and removing one copy does not affect the other two.
 */
package com.lanrotro.plantix.forum.events;

import org.greenrobot.eventbus.EventBus;

public class SignInOutEvent {

    public static class ForHomefragment {
        public final boolean isSignedIn;

        public ForHomefragment(boolean isSignedIn) {
            this.isSignedIn = isSignedIn;
        }
    }

    public static class ForMainActivity {
        public final boolean isSignedIn;

        public ForMainActivity(boolean isSignedIn) {
            this.isSignedIn = isSignedIn;
        }
    }

    public static class ForForum {
        public final boolean isSignedIn;

        public ForForum(boolean isSignedIn) {
            this.isSignedIn = isSignedIn;
        }
    }

    /**
     * Each sticky post replaces the earlier sticky event of the same class, so only the latest
     * state (false here) is retained per receiver class.
     */
    public static void signOut() {
        EventBus.getDefault().postSticky(new ForHomefragment(false));
        EventBus.getDefault().postSticky(new ForMainActivity(false));
        EventBus.getDefault().postSticky(new ForForum(false));
    }

    public static void signIn() {
        EventBus.getDefault().postSticky(new ForHomefragment(true));
        EventBus.getDefault().postSticky(new ForMainActivity(true));
        EventBus.getDefault().postSticky(new ForForum(true));
    }

}

/*
 * Holds the sign-in abstraction: a Strategy interface implemented per provider, a Factory that
 * builds one for a Type, the listener callbacks a strategy reports to, and a serializable Result
 * describing the signed-in user. A caller creates a strategy, calls execute with an activity and a
 * listener, passes results whose request code passes isRequest to handleRequest, and calls
 * tearDown when done. init only initializes the Facebook strategy.
 */
package com.lanrotro.plantix.forum.firebase.user.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.io.Serializable;

public final class PlantixAuth {
    private static final PLogger LOG = PLogger.forClass(Factory.class);

    private PlantixAuth() {

    }

    public static void init() {
        LOG.i("init()");
        FacebookAuth.init();
    }

    public static final class Factory {
        private Factory() {

        }

        /**
         * Returns a new strategy on each call, and only FACEBOOK uses context. UNKNOWN has no
         * case, so it throws IllegalArgumentException.
         */
        public static @NonNull PlantixAuth.Strategy create(PlantixAuth.Strategy.Type type, Context context) {
            LOG.i("create(" + type + ")");
            Strategy strategy;
            switch (type) {
                case MAIL:
                    strategy = new EmailAuth();
                    break;
                case GOOGLE:
                    strategy = new GoogleAuth();
                    break;
                case FACEBOOK:
                    strategy = new FacebookAuth(context);
                    break;
                default:
                    throw new IllegalArgumentException("Missing auth type in factory: " + type);
            }
            return strategy;
        }
    }

    /**
     * The photo is kept as a String because android.net.Uri is not Serializable. getPhotoUri
     * parses it back on each call.
     */
    public static class Result implements Serializable {
        private final String name;
        private final String id;
        private final String mail;
        private final Strategy.Type provider;
        private String photoUri;

        public Result(Strategy.Type provider, String id, String name, String mail) {
            this.name = name;
            this.id = id;
            this.mail = mail;
            this.provider = provider;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getMail() {
            return mail;
        }

        public PlantixAuth.Strategy.Type getProvider() {
            return provider;
        }

        @Nullable
        public Uri getPhotoUri() {
            return photoUri == null ? null : Uri.parse(photoUri);
        }

        public void setPhotoUri(@NonNull Uri photoUri) {
            this.photoUri = photoUri == null ? null : photoUri.toString();
        }

        public boolean hasPhotoUri() {
            return getPhotoUri() != null;
        }
    }

    interface SignInSuccessListener {
        void onSignInSuccess(Result authInformation);
    }

    interface SignInFailedListener {
        /**
         * GoogleAuth passes canceledByUser as true only for a canceled sign-in, and then with an
         * empty message.
         */
        void onSignInFailed(Strategy.Type provider, boolean canceledByUser, String message, PlantixSigInErrorType errorType);
    }

    interface SignInListener extends SignInSuccessListener, SignInFailedListener {

    }

    public interface Strategy {
        void execute(AppCompatActivity withActivity, SignInListener listener);

        boolean isRequest(int requestCode);

        void handleRequest(int resultCode, Intent data, SignInListener listener);

        void tearDown();

        Type getType();

        enum Type {
            UNKNOWN("unknown"),
            MAIL("firebase"),
            GOOGLE("google.com"),
            FACEBOOK("facebook.com");

            /**
             * The provider id string that fromProviderId matches against.
             */
            public final String id;

            Type(String id) {
                this.id = id;
            }

            /**
             * Exact, case-sensitive match. An unmatched or null id is reported and gives UNKNOWN
             * instead of throwing: "google.com" gives GOOGLE, and "password" gives UNKNOWN.
             */
            public static Type fromProviderId(String id) {
                for (Type type : values()) {
                    if (type.id.equals(id)) {
                        return type;
                    }
                }

                FirebaseException.printAndReport(new IllegalArgumentException("Unknown Auth Provider: " + id));
                return UNKNOWN;
            }
        }
    }


}

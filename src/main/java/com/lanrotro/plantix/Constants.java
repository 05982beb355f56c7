package com.lanrotro.plantix;

import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.TimeValue;

public final class Constants {

    public static final class Languages {
        public static final String MOST_USED_LANG_JSON_FILE_NAME = "most_used_languages.json";
    }

    public static final class Weather {
        /**
         * Both branches are false, so this is false in every build type.
         */
        public static final boolean USE_DUMMY_DATA = BuildType.DEBUG.isCurrent() ? false : false;

        public static final class API {
            public static final boolean FORCE_UPDATES = BuildType.DEBUG.isCurrent() ? false : false;
            /**
             * Two hours minus ten minutes, i.e. 110 minutes, ten below Schedule.SCHEDULE, so a run
             * on the two-hour schedule clears the gap even if it fires slightly early.
             */
            public static final long WEATHER_LOAD_MIN_GAP = TimeValue.ONE_HOUR.times(2) - TimeValue.ONE_MIN.times(10);

            public static final String URL = "http://cloud.example/v1/weather";
            public static final String PARAM_LATITUDE = "lat";
            public static final String PARAM_LONGITUDE = "lon";

            public static final class Persistence {
                /**
                 * Forecast data expires after 3 hours, other data after 1 day.
                 */
                public static final long MAX_AGE_FORECAST = TimeValue.ONE_HOUR.getEpoch() * 3L;
                public static final long MAX_AGE_DATA = TimeValue.ONE_DAY.getEpoch() * 1L;
            }
        }

        public static final class Schedule {
            public static final long SCHEDULE = TimeValue.ONE_HOUR.times(2);
            /**
             * Two hours / 4 = 30 minutes after a failure; no network or an exception waits twice
             * the schedule, 4 hours.
             */
            public static final long SCHEDULE_ON_FAILURE = SCHEDULE / 4;
            public static final long SCHEDULE_ON_NO_NETWORK = SCHEDULE * 2;
            public static final long SCHEDULE_ON_EX = SCHEDULE * 2;
        }

        public static final class UnitSymbols {
            public static final String PRESSURE = "hPa";
            public static final String HUMIDITY = "%";
        }
    }

    public static final class RemoteConfig {

        /**
         * 0 in debug, so every fetch skips the cache; otherwise 12 hours in seconds, 43200.
         */
        public static final long CACHE_EXPIRATION_SECONDS = BuildType.DEBUG.isCurrent() ? 0 : (long) TimeValue.ONE_HOUR.convert(TimeValue.ONE_SEC, 12);

    }

    public static final class Forum {

        /**
         * Disable all Notifications provided by server. THIS FEAT IS DEPRECATED!
         */
        @Deprecated
        public static boolean disableForumNotifications = true;

        /**
         * Both branches are false here and in IGNORE_MIN_VERSION_CODE below.
         */
        public static final boolean IGNORE_MAINTENANCE = BuildType.DEBUG.isCurrent() ? false : false;

        public static final boolean IGNORE_MIN_VERSION_CODE = BuildType.DEBUG.isCurrent() ? false : false;

        /**
         * Update post/question rank as soon as the forum receives an profile update
         */
        public static final boolean LISTEN_TO_POST_CHANGES = false;

        /**
         * Generate fake latencies to simulate slow network
         */
        public static final boolean LATENCY_TESTS_ENABLED = false;

        /**
         * Display images in forum lists and detail view or leave them blank.
         */
        public static final boolean LOAD_IMAGES = true;


        public final class ImageUpload {
            /**
             * Reduce amount of image data sent to the backend by client-side scaling and
             * compressing before upload
             */
            public static final boolean CLIENT_SCALING = false;
        }

        public static final class Routes {
            /**
             * Route for debug api requests.
             */
            public static final String DEBUG = "DEVELOP";

            /**
             * Route for release api requests.
             */
            public static final String RELEASE = "RELEASE";
        }

        public static final class Feed {
            /**
             * While posting to global feed set the ISO code according to this value.
             */
            public static final String GLOBAL_FEED_LANGUAGE_ISO = "en";
        }

        public static final class Rank {
            /**
             * User can gain up to this number of stars in one category
             */
            public static final int MAX_STARS_FOR_RANK = 5;
        }

        public static final class API {

            public static final class BASE_URL {
                public static final String V1 = "http://phoenix.cloud.example/v1/";
            }

            public static final String SERVER_TIME_URL = "https://functions.example/time";

            @Deprecated
            public static final class HTTP_STATUS {
                public static final int OK = 200;
                public static final int NO_CONTENT = 204;
                public static final int NOT_FOUND = 404;
            }

            public static final class PostFilter {
                public static final int FILTER_PAGE_SIZE = 15;
                /**
                 * Built from BASE_URL.V1, as is UserRank.URL, so changing V1 moves both.
                 */
                public static final String URL = BASE_URL.V1 + "posts";
            }

            @Deprecated
            public static final class UserRank {
                public static final String PARAM_USER = "user_id";
                public static final String URL = Forum.API.BASE_URL.V1 + "user_rank";
            }
        }
    }

    @Deprecated
    public static final class Network {
        @Deprecated
        public static final class Latency {
            public static final boolean TEST_WITH_WLAN = true;
            /**
             * True only in release builds.
             */
            public static final boolean TEST_WITH_MOBILE = BuildType.RELEASE.isCurrent();
        }
    }

    public static class Debug {
        /**
         * Enables the home screen feature, active in the alpha flavor only.
         */
        public static final boolean HOME_SCREEN_FEATURE_ACTIVE = BuildFlavor.ALPHA.isCurrent();

    }

    public static final class FCM {
        /**
         * Version of the user notification handling. Incremented when changes to user
         * notifications are rolled out.
         **/
        public static final int VERSION = 2;
    }

    public static final class DeepDynamicLinks {
        public static final boolean USE_FB_API = true;
        /**
         * True in every flavor, since both branches are true.
         */
        public static final boolean USE_SHORT_LINKS = BuildFlavor.ALPHA.isCurrent() ? true : true;

        public static final int MIN_VERSION_APLHA = 49;

        public static final int MIN_VERSION_PROD = 56;
        /**
         * Minimum version codes per flavor; the preview build has VERSION_CODE 101, above its 84.
         */
        public static final int MIN_VERSION_PREVIEW = 84;

        public static final String DOMAIN = "app-links.example";
        public static final String SHEME = "https";
        public static final String PEAT_AUTHORITY = "authority.example";
        /**
         * Ends with key=, so the caller appends the API key.
         */
        public static final String FIREBASE_SHORTEN_ROUTE = "https://firebasedynamiclinks.googleapis.com/v1/shortLinks?key=";
    }
}

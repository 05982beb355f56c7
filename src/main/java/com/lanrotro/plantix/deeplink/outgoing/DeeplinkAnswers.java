/*
 * Turns deeplink outcomes into named analytics events sent through FabricAnswers. Incoming links
 * are recorded as handled or unhandled, with their screen path, validity and language. Outgoing
 * shares are recorded as success or failure, with the screen path and the simple class name of the
 * Deeplink subclass. Each entry point logs, builds one private event whose name is that event
 * class's simple name, and hands it to send. A successful share can also produce a
 * LinkShorteningFailedEvent.
 */
package com.lanrotro.plantix.deeplink.outgoing;

import com.lanrotro.plantix.answers.FabricAnswers;
import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.deeplink.incoming.IncomingDeeplinkData;
import com.lanrotro.plantix.forum.log.PLogger;

public final class DeeplinkAnswers {
    private static final PLogger LOG = PLogger.forClass(DeeplinkAnswers.class);

    /**
     * Holds only static methods, so no instances are created.
     */
    private DeeplinkAnswers() {}

    public static void handled(IncomingDeeplinkData deeplink) {
        LOG.t("handled()", deeplink);
        send(new HandledDeeplinkEvent(deeplink));
    }

    public static void unHandled(IncomingDeeplinkData deeplink) {
        LOG.t("unHandled()", deeplink);
        send(new UnhandledDeeplinkEvent(deeplink));
    }

    /**
     * linkShorteningFailed is true when a long link was shared; the success event is sent first,
     * then the shortening-failure event.
     */
    public static void share(Deeplink deeplink, boolean linkShorteningFailed) {
        LOG.t("share()", deeplink);
        DeeplinkShareSuccessEvent shareEvent = new DeeplinkShareSuccessEvent(deeplink.getScreen(), deeplink.getClass().getSimpleName());
        send(shareEvent);
        if (linkShorteningFailed) {
            linkShorteningFailed(deeplink);
        }
    }

    /**
     * Package-private, so only this package can call it; Deeplink uses it when no activity can
     * take the share intent.
     */
    static void shareFailed(Deeplink deeplink) {
        LOG.w("shareFailed()", deeplink);
        DeeplinkShareFailedEvent failedEvent = new DeeplinkShareFailedEvent(deeplink.getScreen(), deeplink.getClass().getSimpleName());
        send(failedEvent);
    }

    private static void linkShorteningFailed(Deeplink deeplink) {
        LOG.t("linkShorteningFailed()", deeplink);
        LinkShorteningFailedEvent failedEvent =  new LinkShorteningFailedEvent(deeplink.getScreen(), deeplink.getClass().getSimpleName());
        send(failedEvent);
    }

    /**
     * Single point through which every event goes to FabricAnswers, logged at debug level.
     */
    private static void send(PlantixCustomEvent plantixCustomEvent) {
        LOG.d("send()", plantixCustomEvent);
        FabricAnswers.send(plantixCustomEvent);
    }

    /**
     * The unhandled and handled events carry identical attributes and differ only in their event
     * name; isValid is stored as the text true or false.
     */
    private static class UnhandledDeeplinkEvent extends PlantixCustomEvent {

        private UnhandledDeeplinkEvent(IncomingDeeplinkData deeplink) {
            super(UnhandledDeeplinkEvent.class.getSimpleName());
            putCustomAttribute("forScreenPath", deeplink.getScreen().getPath());
            putCustomAttribute("isValid", String.valueOf(deeplink.isValid()));
            putCustomAttribute("langIso", deeplink.getLangIso());
        }
    }

    private static class HandledDeeplinkEvent extends PlantixCustomEvent {

        private HandledDeeplinkEvent(IncomingDeeplinkData deeplink) {
            super(HandledDeeplinkEvent.class.getSimpleName());
            putCustomAttribute("forScreenPath", deeplink.getScreen().getPath());
            putCustomAttribute("isValid", String.valueOf(deeplink.isValid()));
            putCustomAttribute("langIso", deeplink.getLangIso());
        }
    }

    /**
     * The three outgoing-share events carry the same two attributes; fromDeeplinkClass tells
     * subclasses apart, for example PostDetailDeeplink versus StandardDeeplink.
     */
    private static class DeeplinkShareFailedEvent extends PlantixCustomEvent {
        private DeeplinkShareFailedEvent(DeeplinkScreen forScreen, String fromClass) {
            super(DeeplinkShareFailedEvent.class.getSimpleName());
            putCustomAttribute("forScreenPath", forScreen.getPath());
            putCustomAttribute("fromDeeplinkClass", fromClass);
        }
    }
    private static class DeeplinkShareSuccessEvent extends PlantixCustomEvent {
        private DeeplinkShareSuccessEvent(DeeplinkScreen forScreen, String fromClass) {
            super(DeeplinkShareSuccessEvent.class.getSimpleName());
            putCustomAttribute("forScreenPath", forScreen.getPath());
            putCustomAttribute("fromDeeplinkClass", fromClass);
        }
    }
    private static class LinkShorteningFailedEvent extends PlantixCustomEvent {
        private LinkShorteningFailedEvent(DeeplinkScreen forScreen, String fromClass) {
            super(LinkShorteningFailedEvent.class.getSimpleName());
            putCustomAttribute("forScreenPath", forScreen.getPath());
            putCustomAttribute("fromDeeplinkClass", fromClass);
        }
    }

}

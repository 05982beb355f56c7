/*
 * Groups the event types passed over the default greenrobot EventBus. Types that extend EventBase
 * can post themselves, either normally or as sticky events, and can remove themselves from the
 * sticky store. The other types carry data only and have no posting helpers of their own.
 */
package com.lanrotro.plantix.util;

import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Probability;
import com.lanrotro.plantix.model.Response;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Events {
	
	private static abstract class EventBase{
		public void postSticky(){
			// The bus keeps a sticky event as the latest of its class, replacing any earlier one,
			// and delivers it to subscribers that register later and to getStickyEvent.
			EventBus.getDefault().postSticky(this);
		}

		/**
		 * Use post if you are sure you have some subscriber!
		 */
		public void post(){
			EventBus.getDefault().post(this);
		}
		public void removeStickyFromBus(){
			// Removes the event only if this object is still the stored sticky event for its
			// class; a newer event of the same class stays.
			EventBus.getDefault().removeStickyEvent(this);
		}
	}
	
	public static class UploadEvent extends EventBase {
		public final List<Response> responses;
		public final List<Response> plantNet;
		public final List<Response> environmentNet;
		public final List<Response> objectsNet;

		public static void postSticky(List<Response> responses, List<Response> plantNet, List<Response> environmentNet, List<Response> objectsNet){
			new UploadEvent(responses, plantNet, environmentNet, objectsNet).postSticky();
		}

		/**
		 * The constructor is private, so this event can only be created and posted sticky through
		 * the static postSticky; the lists are stored as passed.
		 */
		private UploadEvent(List<Response> responses, List<Response> plantNet, List<Response> environmentNet, List<Response> objectsNet){
			this.responses = responses;
			this.plantNet = plantNet;
			this.environmentNet = environmentNet;
			this.objectsNet = objectsNet;
		}
	}
	
	public static class ProbabilityEvent extends EventBase {
		public final List<Probability> probabilities;
		
		public static void postSticky(List<Probability> probabilities){
			new ProbabilityEvent(probabilities).postSticky();
		}
		
		private ProbabilityEvent(List<Probability> probabilities){
			this.probabilities = probabilities;
		}
		
		public static void removeSticky(){
			// Removes whichever ProbabilityEvent is stored, no matter which instance posted it.
			EventBus.getDefault().removeStickyEvent(ProbabilityEvent.class);
		}
		
		public static ProbabilityEvent getLast(){
			// Returns null when no ProbabilityEvent is stored.
			return EventBus.getDefault().getStickyEvent(ProbabilityEvent.class);
		}
	}

	public static class ConnectivityChangedEvent extends EventBase {
		public final ConnectivityInfo info;
		public static ConnectivityChangedEvent create(ConnectivityInfo info) {
			return new ConnectivityChangedEvent(info);
		}

		/**
		 * Package-private, so code outside this package creates the event through create.
		 */
		ConnectivityChangedEvent(ConnectivityInfo info) {
			this.info = info;
		}

		@Override
		public String toString() {
			return "ConnectivityChangedEvent{" +
					"info=" + info +
					'}';
		}
	}

	public static class WeatherSettingsChangedEvent extends EventBase{
	}

	public static class CountryUpdatedEvent {
	}

	public static class LanguageChangeEvent extends EventBase {

		public final String newLang;

		public LanguageChangeEvent(String lang) {
			this.newLang = lang;
		}

		@Override
		public String toString() {
			return "LanguageChangeEvent{" +
					"newLang='" + newLang + '\'' +
					'}';
		}
	}

	public static class DiseaseEvent{
		public final String disease;
		public final String scientificName;
		
		public DiseaseEvent(String disease, String scientificName) {
			this.disease = disease;
			this.scientificName = scientificName;
		}
	}
	
	
	public static class DiseaseListLoadedEvent extends EventBase{
		public final List<Disease> diseases;

		public DiseaseListLoadedEvent(List<Disease> list) {
			diseases = list;
		}
	}
	
	public static class PictureFileEvent {
		public final File pictureFile;
		/**
		 * Not final, so a receiver can change the flag after the event is posted.
		 */
		public boolean deleteImageOnServer;

		public PictureFileEvent(File pictureFile, boolean deleteImageOnServer) {
			this.pictureFile = pictureFile;
			this.deleteImageOnServer = deleteImageOnServer;
		}
	}

	public static class UploadMultiEvent {
		public final UploadMulti uploadMulti;

		public UploadMultiEvent(UploadMulti uploadMulti){
			this.uploadMulti = uploadMulti;
		}
	}

}

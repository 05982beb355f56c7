/*
 * Binds a MaterialCardView item holding a chevron image, a head text, an icon and a body text.
 * inflate creates the item under an optional parent and hands the root to bind. bind finds
 * chevron, head, icon and text in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
public final class DiagnosisCropDetectedCommunityItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;
  
  @NonNull
  public final AppCompatImageView chevron;
  
  @NonNull
  public final TextView head;
  
  @NonNull
  public final AppCompatImageView icon;
  
  @NonNull
  public final TextView text;
  
  public DiagnosisCropDetectedCommunityItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView head,
      @NonNull AppCompatImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.head = head;
    this.icon = icon;
    this.text = text;
  }
  
  @NonNull
  public MaterialCardView getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static DiagnosisCropDetectedCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_crop_detected_community_item, parent, false);
    // By this point the item was inflated with attach set to false, so the parent only shaped the
    // layout params. Passing true with a null parent fails here.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  /**
   * Each later lookup sits inside the success branch of the one before, so the first failure stops
   * the search and later ids are not checked.
   */
  @NonNull
  public static DiagnosisCropDetectedCommunityItemBinding bind(@NonNull View rootView) {
    int id;
    AppCompatImageView chevron = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.chevron);
    if (chevron == null) {
      id = R.id.chevron;
    } else {
      TextView head = (TextView)ViewBindings.findChildViewById(rootView, R.id.head);
      if (head == null) {
        id = R.id.head;
      } else {
        AppCompatImageView icon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
          id = R.id.icon;
        } else {
          TextView text = (TextView)ViewBindings.findChildViewById(rootView, R.id.text);
          if (text == null) {
            id = R.id.text;
          } else {
            return new DiagnosisCropDetectedCommunityItemBinding((MaterialCardView)rootView, chevron, head, icon, text);
          } 
        } 
      } 
    } 
    // For example, if both head and text are missing, the search stops at head and the message
    // names head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

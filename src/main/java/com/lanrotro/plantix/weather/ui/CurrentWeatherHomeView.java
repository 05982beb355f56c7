/*
 * Custom view that inflates a home-screen weather template into itself and binds the template's
 * text and image children. It also builds a farming-tip line from a map of tip keys to good/bad
 * flags. The line uses a good or bad template, puts the upper-cased tip title into it and styles
 * the title.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.weather.data.FarmingTip;

import java.util.Locale;
import java.util.Map;

public class CurrentWeatherHomeView extends ConstraintLayout {
   @BindView(R.id.weather_currently_home_activityTip)
   public TextView activityTipTv;
   @BindView(R.id.weather_currently_home_date)
   public TextView dateTv;
   @BindView(R.id.weather_currently_home_icon)
   public ImageView iconImageView;
   public boolean isFakeWeatherShown;
   @BindView(R.id.weather_currently_home_rain_prob)
   public TextView rainProbTv;
   @BindView(R.id.weather_currently_home_summary)
   public TextView summaryTv;
   @BindView(R.id.weather_currently_home_sunset)
   public TextView sunsetTv;
   @BindView(R.id.weather_currently_home_temperature)
   public TextView temperatureTv;

   public CurrentWeatherHomeView(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public CurrentWeatherHomeView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CurrentWeatherHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // The layout must be inflated before ButterKnife.bind, because binding looks up these
      // children by id inside this view.
      inflate(context, R.layout.weather_currently_home_template, this);
      ButterKnife.bind(this, this);
   }

   /**
    * Only the first map entry is used. An empty map throws NoSuchElementException from next(), and
    * an unknown key returns null.
    */
   public final CharSequence createFarmingTip(Map<String, Boolean> tips) {
      Map.Entry<String, Boolean> entry = tips.entrySet().iterator().next();
      FarmingTip tip = FarmingTip.byKey(entry.getKey());
      SpannableStringBuilder builder;
      if(tip == null) {
         builder = null;
      } else {
         boolean isGood = entry.getValue().booleanValue();
         Resources resources = this.getResources();
         int templateRes;
         // A true flag selects the good template, and false selects the bad template.
         if(isGood) {
            templateRes = R.string.weather_today_farming_tip_good;
         } else {
            templateRes = R.string.weather_today_farming_tip_bad;
         }

         String template = resources.getString(templateRes);
         String title = this.getResources().getString(tip.title).toUpperCase(Locale.getDefault());
         // The start index is taken from the raw template before formatting, so the span begins
         // where the title was inserted. For example, if %s is at index 13 and the title is
         // "WEEDING" (7 chars), characters 13 to 20 are styled.
         int start = template.indexOf("%s");
         String text = String.format(template, new Object[]{title});
         // In the span call below, style 1 is Typeface.BOLD and flag 33 is
         // SPAN_EXCLUSIVE_EXCLUSIVE.
         builder = new SpannableStringBuilder(text);
         // Bold the inserted tip title
         builder.setSpan(new StyleSpan(1), start, title.length() + start, 33);
      }

      return builder;
   }
}

/*
 * Shows an age slider's bubble label as it moves and debounces a fragment action. Each call
 * cancels the fragment's queued pendingSheetAction on its handler and reposts it 500 ms later, so
 * the action runs only after movement pauses.
 */
package app.confession.ui;

import app.databinding.SliderRelativeBinding;

public final class BubbleSeekListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

   public BubbleSeekListener(final EditProfileFragment fragment) {
      super(1);
      this.field = fragment;
   }

   @Override
   public Object invoke(final Object value) {
      return this.invoke(((Number)value).floatValue());
   }

   public final EditProfileFragment field;

   public final kotlin.Unit invoke(final float v) {
      SliderRelativeBinding sliderBinding = this.field.binding;
      // Maps the fraction v to an age: with minAge 18, ageRange 42 and v 0.5 the bubble shows 18 +
      // (int)21.0 = "39".
      sliderBinding.slider.setBubbleText(String.valueOf(this.field.minAge + (int)((float)this.field.ageRange * v)));
      EditProfileFragment target = this.field;
      int currentMin = this.field.minAge;
      target.handler.removeCallbacks(target.pendingSheetAction);
      target = this.field;
      target.handler.postDelayed(target.pendingSheetAction, 500L);
      return kotlin.Unit.INSTANCE;
   }
}

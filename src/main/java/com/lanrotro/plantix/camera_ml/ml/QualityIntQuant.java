/*
 * Loads the quantized image quality model from the app assets and turns a camera image into two
 * scored label lists, one for distance and one for focus. The constructor builds one input
 * pipeline and two output pipelines, and reads both label files from the model's own metadata.
 * process resizes and quantizes an image, runs the model into a fresh Outputs and returns it. The
 * Outputs methods then dequantize each raw byte tensor and pair it with its labels. Call close
 * once the model is no longer needed.
 */
package com.lanrotro.plantix.camera_ml.ml;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.FileUtil;
import org.tensorflow.lite.support.common.TensorProcessor;
import org.tensorflow.lite.support.common.ops.CastOp;
import org.tensorflow.lite.support.common.ops.DequantizeOp;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.common.ops.QuantizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.support.label.TensorLabel;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * Wrapper around the quantized image quality model, which rates the distance and focus of an image.
 */
public final class QualityIntQuant {
  @NonNull
  public final Model model;
  @NonNull
  public final ImageProcessor imageProcessor;
  @NonNull
  public final TensorProcessor distancePostProcessor;
  @NonNull
  public final TensorProcessor focusPostProcessor;
  @NonNull
  public final List<String> distanceLabels;
  @NonNull
  public final List<String> focusLabels;
  /**
   * Size of the most recent image passed to process, recorded before resizing; both are
   * overwritten on each call and stay zero until the first.
   */
  public int imageWidth;
  public int imageHeight;

  @NonNull
  public static QualityIntQuant newInstance(
      @NonNull Context context,
      @NonNull Model.Options options)  throws  IOException  {
    return new QualityIntQuant(context, options);
  }

  public QualityIntQuant(
      @NonNull Context context,
      @NonNull Model.Options options)  throws IOException{
    this.model = Model.createModel(context, "quality_int_quant.tflite", options);
    // Input pixels are resized to 224 by 224, shifted and divided by 127.5 into the range -1 to 1,
    // quantized with zero point 144 and cast to bytes, so a mid grey 127.5 becomes 0.0 and then
    // exactly 144. Both output pipelines multiply each raw byte by 0.00390625, so 128 becomes 0.5,
    // and their normalize step with mean 0 and deviation 1 leaves values unchanged.
    MetadataExtractor extractor =  new MetadataExtractor(this.model.getData());

    // Image Pre Processor
    this.imageProcessor = new ImageProcessor.Builder()
        .add(new ResizeOp(224, 224, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
        .add(new NormalizeOp(new float[]{127.5f}, new float[]{127.5f}))
        .add(new QuantizeOp(144.00000f, 0.0069461823f))
        .add(new CastOp(DataType.UINT8))
        .build();

    // Distance Label Post Processor
    this.distancePostProcessor = new TensorProcessor.Builder()
        .add(new DequantizeOp(0.00000f, 0.00390625f))
        .add(new NormalizeOp(new float[]{0.0f}, new float[]{1.00000f}))
        .build();

    // Distance Labels
    this.distanceLabels = FileUtil.loadLabels(extractor.getAssociatedFile("distance_labels.txt"));

    // Focus Label Post Processor
    this.focusPostProcessor = new TensorProcessor.Builder()
        .add(new DequantizeOp(0.00000f, 0.00390625f))
        .add(new NormalizeOp(new float[]{0.0f}, new float[]{1.00000f}))
        .build();

    // Focus Labels
    this.focusLabels = FileUtil.loadLabels(extractor.getAssociatedFile("focus_labels.txt"));
  }

  /**
   * The model writes its two outputs straight into the byte buffers of a new Outputs, so results
   * from earlier calls are not overwritten.
   */
  @NonNull
  public Outputs process(@NonNull TensorImage image) {
    imageHeight = image.getHeight();
    imageWidth = image.getWidth();

    image = imageProcessor.process(image);

    Outputs outputs = new Outputs(model);
    model.run(new Object[]{image.getBuffer()}, outputs.getBuffer());
    return outputs;
  }

  /**
   * Closes the model.
   */
  public void close() {
    model.close();
  }

  /**
   * Inner class, so its label methods use the enclosing instance's labels and post processors.
   * Index 0 is distance and index 1 is focus, in both the constructor and getBuffer.
   */
  public class Outputs {
    public TensorBuffer distance;
    public TensorBuffer focus;

    private Outputs(Model model) {
      distance = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), DataType.UINT8);
      focus = TensorBuffer.createFixedSize(model.getOutputTensorShape(1), DataType.UINT8);
    }

    @NonNull
    public List<Category> getDistanceAsCategoryList(){
      TensorLabel labeledDistance = new TensorLabel(distanceLabels, distancePostProcessor.process(distance));
      return labeledDistance.getCategoryList();
    }

    @NonNull
    public List<Category> getFocusAsCategoryList(){
      TensorLabel labeledFocus = new TensorLabel(focusLabels, focusPostProcessor.process(focus));
      return labeledFocus.getCategoryList();
    }

    @NonNull
    public final Map<Integer, Object> getBuffer() {
      final Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, distance.getBuffer());
      outputs.put(1, focus.getBuffer());
      return outputs;
    }
  }
}

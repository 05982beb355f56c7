/*
 * Holds the integer layout ids for the diagnosis screens. The binding inflate methods pass these
 * ids to LayoutInflater.inflate, for example activity_diagnosis in ActivityDiagnosisBinding and
 * diagnosis_crop_detected_empty_item in DiagnosisCropDetectedEmptyItemBinding.
 */
package com.lanrotro.plantix.diagnosis;

public final class R$layout {
  public static int activity_diagnosis = 2131558489;
  
  /**
   * Unlike the other layouts used by the bindings, this one is inflated straight into a required
   * parent. CropDetectedImagePreviewBinding then binds that parent rather than a newly created
   * root.
   */
  public static int crop_detected_image_preview = 2131558619;
  
  public static int diagnosis_advertisement_item = 2131558682;
  
  public static int diagnosis_crop_detected_community_item = 2131558683;
  
  public static int diagnosis_crop_detected_empty_item = 2131558684;
  
  public static int diagnosis_dukaan_products_item = 2131558685;
  
  public static int diagnosis_dukaan_products_recommendations_head = 2131558686;
  
  public static int diagnosis_overview_healthy_recommendations_item = 2131558691;
  
  public static int diagnosis_overview_loading_item = 2131558692;
  
  public static int diagnosis_overview_pathogen_stages_selection_item = 2131558693;
  
  public static int diagnosis_overview_pathogen_stages_step_head_item = 2131558694;
  
  public static int diagnosis_overview_ppp_calculator_head_item = 2131558695;
  
  public static int diagnosis_overview_products_crop_selection = 2131558696;
  
  public static int diagnosis_overview_result_item = 2131558697;
  
  public static int diagnosis_overview_survey_item = 2131558699;
  
  public static int diagnosis_overview_vector_hint_box_item = 2131558700;
  
  public static int diagnosis_overview_vector_treatment = 2131558701;
  
  public static int diagnosis_pathogen_recommendations_text_item = 2131558702;
  
  public static int diagnosis_pesticides_head_item = 2131558703;
  
  public static int diagnosis_select_pathogen_item = 2131558704;
  
  public static int diagnosis_start_chatbot_button = 2131558705;
  
  public static int fragment_compare_images = 2131558881;
  
  public static int fragment_crop_detected = 2131558885;
  
  public static int fragment_crop_group_detected = 2131558887;
  
  public static int fragment_diagnosis_content = 2131558904;
  
  /**
   * Like all fields here, this one is static but not final, so it is read at each inflate call
   * rather than inlined as a constant.
   */
  public static int fragment_diagnosis_overview = 2131558905;
}

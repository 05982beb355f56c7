/*
 * Holds drawable resource ids, each packed as 0x7f package byte, 0x08 type byte and an entry
 * index.
 */
package com.lanrotro.plantix.ondc;

public final class R$drawable {
  public static int ic_issue_event_error = 0x7f0802a2;

  public static int ic_issue_event_success = 0x7f0802a3;

  public static int ic_issue_event_warning = 0x7f0802a4;

  public static int ondc_details_image_overlay = 0x7f0803b4;
}

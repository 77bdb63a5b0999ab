/*
 * Resolves a layout resource id and its inflated root view to the ViewDataBinding subclass for
 * that layout. A static table turns each of 51 layout ids into a dense index from 1 to 51.
 * getDataBinder switches on that index, checks that the view's tag names the same layout, and
 * constructs that layout's binding. Layouts missing from the table yield null rather than an
 * error. collectDependencies lists one further mapper from the androidx baseAdapters package, and
 * the multi-view overload only checks the first view's tag before returning null.
 */
package com.solravik.me;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddPlatformBindingImpl;
import app.databinding.AddUrlBinding;
import app.databinding.AddWorkBindingImpl;
import app.databinding.CampaignApplyFragmentBinding;
import app.databinding.CampaignDashboardBinding;
import app.databinding.CampaignItemBinding3;
import app.databinding.CampaignItemBindingImpl;
import app.databinding.CampaignItemBindingImpl2;
import app.databinding.CampaignProgressBindingImpl;
import app.databinding.CampaignSheetBindingImpl;
import app.databinding.EarningBinding;
import app.databinding.EarningItemBindingImpl;
import app.databinding.EditProfileBinding;
import app.databinding.EmptyListBindingImpl;
import app.databinding.FeedItemBindingImpl;
import app.databinding.FollowersCountBinding;
import app.databinding.FormAnswerBindingImpl;
import app.databinding.FormBindingImpl;
import app.databinding.FormCheckBoxBindingImpl;
import app.databinding.FormLabelBinding;
import app.databinding.FormSpinnerBindingImpl;
import app.databinding.HeadingListBinding;
import app.databinding.KycFormBinding;
import app.databinding.LeaderBoardItemBinding;
import app.databinding.LeaderBoardItemBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.ListBindingImpl2;
import app.databinding.LoginBindingImpl;
import app.databinding.LoginFormBindingImpl;
import app.databinding.MainActivityBindingImpl;
import app.databinding.OtpBindingImpl;
import app.databinding.PlatformItemBindingImpl;
import app.databinding.PlatformListBinding;
import app.databinding.PlatformListFrameBinding;
import app.databinding.PlayerBinding;
import app.databinding.ProfileBindingImpl;
import app.databinding.ProfileBindingImpl2;
import app.databinding.ProfileInsightsBinding;
import app.databinding.RadioFormBindingImpl;
import app.databinding.RegisterBindingImpl;
import app.databinding.SetPasswordBindingImpl;
import app.databinding.SocialLinksFormBinding;
import app.databinding.TalentFormBinding;
import app.databinding.ThumbItemBinding;
import app.databinding.ThumbLabelBinding;
import app.databinding.UploadProgressBinding;
import app.databinding.UploadProgressBinding2;
import app.databinding.VideoListBindingImpl;
import app.databinding.VideoPlayerBindingImpl;
import app.databinding.VideoPostBindingImpl;
import app.databinding.VideoUploadItemBinding;

import java.util.ArrayList;
import java.util.List;

import util.MessageFormatter;

/**
 * Holds no instance state; both getDataBinder overloads read the shared static layoutIds table,
 * which Java fills once when the class is initialized, so every instance answers the same way for
 * the same layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to internal binding indices
  public static final SparseIntArray layoutIds = new SparseIntArray(51);

  static {
    // Each index here must equal the case label in getDataBinder whose tag literal names the same
    // layout. Adding a layout therefore takes a put with the next free index plus a matching case.
    // An index with no case falls out of the switch, which has no default, and yields null.
    layoutIds.put(R.layout.activity_big_player, 1);
    layoutIds.put(R.layout.activity_logged_out_mode, 2);
    layoutIds.put(R.layout.bottom_sheet_login_layout, 3);
    layoutIds.put(R.layout.fragment_activity, 4);
    layoutIds.put(R.layout.fragment_add_work, 5);
    layoutIds.put(R.layout.fragment_add_work_new, 6);
    layoutIds.put(R.layout.fragment_add_work_url, 7);
    layoutIds.put(R.layout.fragment_apply_campaign, 8);
    layoutIds.put(R.layout.fragment_bank_details, 9);
    layoutIds.put(R.layout.fragment_campaign_detail, 10);
    layoutIds.put(R.layout.fragment_earning_native, 11);
    layoutIds.put(R.layout.fragment_feedback, 12);
    layoutIds.put(R.layout.fragment_form_campaign, 13);
    layoutIds.put(R.layout.fragment_my_posts, 14);
    layoutIds.put(R.layout.fragment_native_profile, 15);
    layoutIds.put(R.layout.fragment_notification, 16);
    layoutIds.put(R.layout.fragment_ot, 17);
    layoutIds.put(R.layout.fragment_performance, 18);
    layoutIds.put(R.layout.fragment_pers_info, 19);
    layoutIds.put(R.layout.fragment_platform_link, 20);
    layoutIds.put(R.layout.fragment_platform_price, 21);
    layoutIds.put(R.layout.fragment_play_video, 22);
    layoutIds.put(R.layout.fragment_pop_up_single_select, 23);
    layoutIds.put(R.layout.fragment_prof_info, 24);
    layoutIds.put(R.layout.fragment_set_password, 25);
    layoutIds.put(R.layout.fragment_sign_in, 26);
    layoutIds.put(R.layout.fragment_sign_up, 27);
    layoutIds.put(R.layout.fragment_social_connect, 28);
    layoutIds.put(R.layout.fragment_user_profile, 29);
    layoutIds.put(R.layout.fragment_video_detail_view, 30);
    layoutIds.put(R.layout.layout_agree_question_item, 31);
    layoutIds.put(R.layout.layout_campaign_item, 32);
    layoutIds.put(R.layout.layout_campaign_platform_apply, 33);
    layoutIds.put(R.layout.layout_cb_question_item, 34);
    layoutIds.put(R.layout.layout_chart_item, 35);
    layoutIds.put(R.layout.layout_download_progress, 36);
    layoutIds.put(R.layout.layout_earning_item, 37);
    layoutIds.put(R.layout.layout_leader_board_header_item, 38);
    layoutIds.put(R.layout.layout_leader_item, 39);
    layoutIds.put(R.layout.layout_my_campaign_image_item, 40);
    layoutIds.put(R.layout.layout_platform_item, 41);
    layoutIds.put(R.layout.layout_platform_price_item, 42);
    layoutIds.put(R.layout.layout_radio_question_item, 43);
    layoutIds.put(R.layout.layout_single_question_item, 44);
    layoutIds.put(R.layout.layout_spinner_question_item, 45);
    layoutIds.put(R.layout.layout_upload_item, 46);
    layoutIds.put(R.layout.layout_video_improve_item, 47);
    layoutIds.put(R.layout.layout_video_item, 48);
    layoutIds.put(R.layout.layout_video_rejected_item, 49);
    layoutIds.put(R.layout.layout_waiting_for_approval_item, 50);
    // Last entry; 51 is also the highest case label, so a new layout would take index 52.
    layoutIds.put(R.layout.vh_videocard_base_dark, 51);
  }

  /**
   * Maps in two steps, table lookup and then tag check, and both must agree before a binding is
   * built. The component argument is handed unchanged to whichever constructor is chosen.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table comes back as 0, so a layout with no binding skips the tag read
    // and the switch and goes straight to the null return below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, so a view from an unmapped layout never reaches
      // the null-tag exception.
      final Object tag = view.getTag();
      // For a mapped layout a missing tag is an error, not a null result, so the caller gets a
      // RuntimeException instead of silently receiving no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the string literal with the tag using String.equals. The tag must
      // therefore be a String holding exactly layout/<layout name>_0, and any other object or text
      // throws IllegalArgumentException with the received tag passed along for the message. Trace:
      // R.layout.fragment_sign_in looks up 26, and tag layout/fragment_sign_in_0 matches, so a
      // LoginFormBindingImpl is built. With that same id, tag layout/fragment_sign_up_0 throws
      // instead.
      switch(localizedLayoutId) {
        // Binding class names do not follow layout names: index 1, activity_big_player, gets
        // VideoPostBindingImpl. This switch is the only place that shows which binding a layout
        // receives.
        case  1: {
          if ("layout/activity_big_player_0".equals(tag)) {
            return new VideoPostBindingImpl(component, view);
          }
          // The throw comes only after a failed match, so each case either returns a binding or
          // throws; no case falls through into the next.
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_big_player is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_logged_out_mode_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_logged_out_mode is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/bottom_sheet_login_layout_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for bottom_sheet_login_layout is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/fragment_activity_0".equals(tag)) {
            return new VideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_activity is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/fragment_add_work_0".equals(tag)) {
            return new CampaignSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_add_work is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/fragment_add_work_new_0".equals(tag)) {
            return new CampaignProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_add_work_new is invalid. Received: ", tag));
        }
        // Index 7 builds PlatformListBinding, while index 21 builds the separate
        // PlatformListFrameBinding. Each constructor must receive a view inflated from its own
        // layout, which is why the tag check guards it.
        case  7: {
          if ("layout/fragment_add_work_url_0".equals(tag)) {
            return new PlatformListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_add_work_url is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/fragment_apply_campaign_0".equals(tag)) {
            return new CampaignApplyFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_apply_campaign is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/fragment_bank_details_0".equals(tag)) {
            return new KycFormBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_bank_details is invalid. Received: ", tag));
        }
        // Three layouts use similarly named classes: index 10 uses CampaignItemBinding3, 32 uses
        // CampaignItemBindingImpl2 and 40 uses CampaignItemBindingImpl. Changing one of these
        // cases means picking the class tied to that exact layout.
        case  10: {
          if ("layout/fragment_campaign_detail_0".equals(tag)) {
            return new CampaignItemBinding3(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_campaign_detail is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/fragment_earning_native_0".equals(tag)) {
            return new EarningBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_earning_native is invalid. Received: ", tag));
        }
        // Index 12 builds ListBindingImpl2 and index 18 builds ListBindingImpl; the two are
        // distinct classes for distinct layouts.
        case  12: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new ListBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_feedback is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/fragment_form_campaign_0".equals(tag)) {
            return new FormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_form_campaign is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/fragment_my_posts_0".equals(tag)) {
            return new AddWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_my_posts is invalid. Received: ", tag));
        }
        // Index 15 builds ProfileBindingImpl and index 29 builds ProfileBindingImpl2, one per
        // layout; they are not interchangeable here.
        case  15: {
          if ("layout/fragment_native_profile_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_native_profile is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new EmptyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_notification is invalid. Received: ", tag));
        }
        // The layout is named fragment_ot, and the tag literal, the message and the table key
        // R.layout.fragment_ot all use that exact spelling; a mismatch in the literal would make
        // every tag for this layout fail.
        case  17: {
          if ("layout/fragment_ot_0".equals(tag)) {
            return new OtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ot is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/fragment_performance_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_performance is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/fragment_pers_info_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_pers_info is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/fragment_platform_link_0".equals(tag)) {
            return new SocialLinksFormBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_platform_link is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/fragment_platform_price_0".equals(tag)) {
            return new PlatformListFrameBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_platform_price is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/fragment_play_video_0".equals(tag)) {
            return new PlayerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_play_video is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/fragment_pop_up_single_select_0".equals(tag)) {
            return new HeadingListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_pop_up_single_select is invalid. Received: ", tag));
        }
        case  24: {
          if ("layout/fragment_prof_info_0".equals(tag)) {
            return new TalentFormBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_prof_info is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/fragment_set_password_0".equals(tag)) {
            return new SetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_set_password is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new LoginFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_sign_in is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_sign_up is invalid. Received: ", tag));
        }
        case  28: {
          if ("layout/fragment_social_connect_0".equals(tag)) {
            return new ProfileInsightsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_social_connect is invalid. Received: ", tag));
        }
        case  29: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new ProfileBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_profile is invalid. Received: ", tag));
        }
        case  30: {
          if ("layout/fragment_video_detail_view_0".equals(tag)) {
            return new VideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_video_detail_view is invalid. Received: ", tag));
        }
        case  31: {
          if ("layout/layout_agree_question_item_0".equals(tag)) {
            return new FormCheckBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_agree_question_item is invalid. Received: ", tag));
        }
        case  32: {
          if ("layout/layout_campaign_item_0".equals(tag)) {
            return new CampaignItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_campaign_item is invalid. Received: ", tag));
        }
        case  33: {
          if ("layout/layout_campaign_platform_apply_0".equals(tag)) {
            return new FollowersCountBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_campaign_platform_apply is invalid. Received: ", tag));
        }
        case  34: {
          if ("layout/layout_cb_question_item_0".equals(tag)) {
            return new FormLabelBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_cb_question_item is invalid. Received: ", tag));
        }
        case  35: {
          if ("layout/layout_chart_item_0".equals(tag)) {
            return new CampaignDashboardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_chart_item is invalid. Received: ", tag));
        }
        // Index 36 builds UploadProgressBinding2 and index 46 builds UploadProgressBinding,
        // separate classes for the download-progress and upload-item layouts.
        case  36: {
          if ("layout/layout_download_progress_0".equals(tag)) {
            return new UploadProgressBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_download_progress is invalid. Received: ", tag));
        }
        case  37: {
          if ("layout/layout_earning_item_0".equals(tag)) {
            return new EarningItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_earning_item is invalid. Received: ", tag));
        }
        // The header layout at 38 gets LeaderBoardItemBindingImpl and the row layout at 39 gets
        // LeaderBoardItemBinding, two different classes despite the shared stem.
        case  38: {
          if ("layout/layout_leader_board_header_item_0".equals(tag)) {
            return new LeaderBoardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_leader_board_header_item is invalid. Received: ", tag));
        }
        case  39: {
          if ("layout/layout_leader_item_0".equals(tag)) {
            return new LeaderBoardItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_leader_item is invalid. Received: ", tag));
        }
        case  40: {
          if ("layout/layout_my_campaign_image_item_0".equals(tag)) {
            return new CampaignItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_my_campaign_image_item is invalid. Received: ", tag));
        }
        case  41: {
          if ("layout/layout_platform_item_0".equals(tag)) {
            return new PlatformItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_platform_item is invalid. Received: ", tag));
        }
        case  42: {
          if ("layout/layout_platform_price_item_0".equals(tag)) {
            return new AddPlatformBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_platform_price_item is invalid. Received: ", tag));
        }
        case  43: {
          if ("layout/layout_radio_question_item_0".equals(tag)) {
            return new RadioFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_radio_question_item is invalid. Received: ", tag));
        }
        case  44: {
          if ("layout/layout_single_question_item_0".equals(tag)) {
            return new FormAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_single_question_item is invalid. Received: ", tag));
        }
        case  45: {
          if ("layout/layout_spinner_question_item_0".equals(tag)) {
            return new FormSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_spinner_question_item is invalid. Received: ", tag));
        }
        case  46: {
          if ("layout/layout_upload_item_0".equals(tag)) {
            return new UploadProgressBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_upload_item is invalid. Received: ", tag));
        }
        case  47: {
          if ("layout/layout_video_improve_item_0".equals(tag)) {
            return new ThumbLabelBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_video_improve_item is invalid. Received: ", tag));
        }
        case  48: {
          if ("layout/layout_video_item_0".equals(tag)) {
            return new AddUrlBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_video_item is invalid. Received: ", tag));
        }
        case  49: {
          if ("layout/layout_video_rejected_item_0".equals(tag)) {
            return new ThumbItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_video_rejected_item is invalid. Received: ", tag));
        }
        case  50: {
          if ("layout/layout_waiting_for_approval_item_0".equals(tag)) {
            return new VideoUploadItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for layout_waiting_for_approval_item is invalid. Received: ", tag));
        }
        // Final case, matching the last table entry; a case for index 52 would go after this
        // block.
        case  51: {
          if ("layout/vh_videocard_base_dark_0".equals(tag)) {
            return new FeedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for vh_videocard_base_dark is invalid. Received: ", tag));
        }
      }
    }
    // Reached for ids missing from the table, where the lookup gives 0, and for any positive index
    // without a case label. Returning null rather than throwing leaves the layout to any other
    // mapper the caller consults.
    return null;
  }

  /**
   * Returns the extra mappers this one depends on; the list here always holds exactly one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the androidx class has the same simple name,
    // DataBinderMapperImpl, as this class. Each call creates a new instance rather than returning
    // a shared one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Multi-view overload. It returns null on every path, so for mapped and unmapped layouts alike
   * the caller gets no binding here. Its only other effect is the tag check on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, which would otherwise throw a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; an unmapped id skips the tag check and falls
    // to the null return.
    if(layoutIds.get(layoutId) > 0) {
      // Only the first view's tag is read; tags on the remaining views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view overload, so a missing first-view tag
        // on a mapped layout fails the same way.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Mapped ids with a tagged first view also end here, so the result is null whether or not that
    // tag names the right layout.
    return null;
  }
}

/*
 * Maps Android layout resource ids to the data-binding classes that wrap inflated views, and maps
 * binding tags and variable ids back to names. A static table turns each resource id into a small
 * local id from 1 to 64. getDataBinder looks that id up, checks the root view's tag string, then
 * constructs the matching ViewDataBinding subclass. getLayoutId runs the other way, from a tag
 * string to a resource id, through a HashMap held in a nested class, and convertBrIdToString turns
 * variable ids 0 to 8 into names. The tables are filled only in static initializers, so no call
 * order is needed beyond class loading.
 */
package com.dalvobex.member;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccountCreationBinding;
import app.databinding.AccountCreationFooterBinding;
import app.databinding.AccountFormBinding;
import app.databinding.AccountSettingsBinding;
import app.databinding.ActionsBinding;
import app.databinding.AddressFormBinding2;
import app.databinding.CardFormBinding;
import app.databinding.CardItemBinding;
import app.databinding.CareExpandableBinding;
import app.databinding.CartSummaryBindingImpl;
import app.databinding.ConfirmPreviewBinding;
import app.databinding.CorruptLayoutBinding;
import app.databinding.DataViewBinding;
import app.databinding.DeleteAccountBinding;
import app.databinding.PromoCodeBinding;
import app.databinding.DetailsRecyclerBindingImpl;
import app.databinding.EmailVerifyBinding;
import app.databinding.EmptyCarouselBinding;
import app.databinding.BrineNiaEditBinding;
import app.databinding.GenderRadioBinding;
import app.databinding.HomepageBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ItemDetailBinding3;
import app.databinding.ItemExchangeBinding;
import app.databinding.ItemListBinding;
import app.databinding.ItemListBinding2;
import app.databinding.LegalInfoBinding;
import app.databinding.MessagesBinding;
import app.databinding.NoteBindingImpl;
import app.databinding.NotesFormBinding;
import app.databinding.OutfitListBinding;
import app.databinding.OutfitPreviewBinding;
import app.databinding.OutfitsDataBinding;
import app.databinding.PageDataBindingImpl;
import app.databinding.PhotoAttachmentBindingImpl;
import app.databinding.PhotoReviewBinding;
import app.databinding.PickupDateBinding;
import app.databinding.PicksFragmentBindingImpl;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductDetailBinding2;
import app.databinding.ProductDetailBinding4;
import app.databinding.ProductPriceBinding;
import app.databinding.ProductSpinnerBinding;
import app.databinding.ProfileSettingsBinding;
import app.databinding.ReasonSelectionBindingImpl;
import app.databinding.ReassignmentBinding;
import app.databinding.RecyclerViewBindingImpl;
import app.databinding.ReferralsBinding;
import app.databinding.ReferralsListBinding;
import app.databinding.ReturnMethodBinding;
import app.databinding.ScheduleEditBinding;
import app.databinding.WelneTraDataBinding;
import app.databinding.ScrollEditBinding;
import app.databinding.SignInUpBinding;
import app.databinding.SimpleMessageBindingImpl;
import app.databinding.StyleItemBinding;
import app.databinding.StyleSwapsBindingImpl;
import app.databinding.StylistAvatarBindingImpl;
import app.databinding.DalvoBexTextBinding;
import app.databinding.TrunkDetailBinding;
import app.databinding.BraveViaViewBinding;
import app.databinding.TrunksOverviewBinding;
import app.databinding.UnknownMessageBinding;
import app.databinding.WardrobeListBinding;

/**
 * Each LAYOUT_ constant is a local id, numbered 1 to 64 in the order the layouts are listed. The
 * numbering matters because getDataBinder sorts ids into groups of 50 by arithmetic on these
 * values, and it treats 0 as meaning the layout is not mapped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats a result of 0 as an unmapped layout.
   */
  private static final int LAYOUT_AAMESSAGECOMPOSECONTENT = 1;

  private static final int LAYOUT_AAMESSAGEPARTMEMBERREASSIGNMENT = 2;

  private static final int LAYOUT_AAMESSAGEPARTPHOTO = 3;

  private static final int LAYOUT_AAMESSAGEPARTREFERFRIEND = 4;

  private static final int LAYOUT_AAMESSAGEPARTREQUESTDETAIL = 5;

  private static final int LAYOUT_AAMESSAGEPARTSIMPLEACTION = 6;

  private static final int LAYOUT_AAMESSAGEPARTSTYLEVARIANT = 7;

  private static final int LAYOUT_AAMESSAGEPARTUNKNOWN = 8;

  /**
   * component_ layouts take local ids 9 to 14, which all fall in group 0.
   */
  private static final int LAYOUT_COMPONENTAVAILABILITYINPUTS = 9;

  private static final int LAYOUT_COMPONENTCAREGUIDES = 10;

  private static final int LAYOUT_COMPONENTITEMDETAILS = 11;

  private static final int LAYOUT_COMPONENTITEMNOTES = 12;

  private static final int LAYOUT_COMPONENTPRODUCTINFO = 13;

  private static final int LAYOUT_COMPONENTSTYLESWAPS = 14;

  /**
   * fragment_ layouts take local ids 15 to 62, so they span both groups: 15 to 50 in group 0 and
   * 51 to 62 in group 1.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 15;

  private static final int LAYOUT_FRAGMENTACCOUNTCREATIONNAME = 16;

  private static final int LAYOUT_FRAGMENTACCOUNTCREATIONREASON = 17;

  private static final int LAYOUT_FRAGMENTADDADDRESS = 18;

  private static final int LAYOUT_FRAGMENTADDCARD = 19;

  private static final int LAYOUT_FRAGMENTCHANGERETURNMETHOD = 20;

  private static final int LAYOUT_FRAGMENTCHECKOUT = 21;

  private static final int LAYOUT_FRAGMENTCONFIRMPREVIEW = 22;

  private static final int LAYOUT_FRAGMENTCREATEACCOUNT = 23;

  private static final int LAYOUT_FRAGMENTDELIVEREDTRUNK = 24;

  private static final int LAYOUT_FRAGMENTEDITMEMBERCREATEDITEM = 25;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 26;

  private static final int LAYOUT_FRAGMENTEMAILREFERRAL = 27;

  private static final int LAYOUT_FRAGMENTEXCHANGES = 28;

  private static final int LAYOUT_FRAGMENTFEATUREDTRUNKCONTENTFUL = 29;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 30;

  private static final int LAYOUT_FRAGMENTFINDCUSTOMER = 31;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 32;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 33;

  private static final int LAYOUT_FRAGMENTIMAGECAROUSEL = 34;

  private static final int LAYOUT_FRAGMENTITEMDETAILS = 35;

  private static final int LAYOUT_FRAGMENTLOGIN = 36;

  private static final int LAYOUT_FRAGMENTMEMBERCREATEDITEMDETAILS = 37;

  private static final int LAYOUT_FRAGMENTMESSAGES = 38;

  private static final int LAYOUT_FRAGMENTOUTFITS = 39;

  private static final int LAYOUT_FRAGMENTPAYMENT = 40;

  private static final int LAYOUT_FRAGMENTPHOTO = 41;

  private static final int LAYOUT_FRAGMENTPICKUPDATE = 42;

  private static final int LAYOUT_FRAGMENTPREVIEWPRODUCTDETAILS = 43;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILS = 44;

  private static final int LAYOUT_FRAGMENTREDEMPTIONFORM = 45;

  private static final int LAYOUT_FRAGMENTREFERRAL = 46;

  private static final int LAYOUT_FRAGMENTREQUESTFORM = 47;

  private static final int LAYOUT_FRAGMENTSCHEDULEPICKUP = 48;

  private static final int LAYOUT_FRAGMENTSELECTRETURNMETHOD = 49;

  /**
   * Local id 50 is the last one in group 0: (50 - 1) / 50 = 0, so its case must sit in the first
   * switch.
   */
  private static final int LAYOUT_FRAGMENTSHIPPING = 50;

  /**
   * Local id 51 starts group 1: (51 - 1) / 50 = 1, so this constant and every later one must have
   * its case in the second switch, or getDataBinder returns null for it.
   */
  private static final int LAYOUT_FRAGMENTSIGNIN = 51;

  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 52;

  private static final int LAYOUT_FRAGMENTSTOREPROFILE = 53;

  private static final int LAYOUT_FRAGMENTSTYLESWIPES = 54;

  private static final int LAYOUT_FRAGMENTSWAPDETAILS = 55;

  private static final int LAYOUT_FRAGMENTTRUNKPREVIEW = 56;

  private static final int LAYOUT_FRAGMENTTRUNKS = 57;

  private static final int LAYOUT_FRAGMENTTRUNKSOVERVIEW = 58;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 59;

  private static final int LAYOUT_FRAGMENTWARDROBE = 60;

  private static final int LAYOUT_FRAGMENTYOURPICKS = 61;

  private static final int LAYOUT_FRAGMENTYOURPICKSADDONDETAILS = 62;

  private static final int LAYOUT_VIEWGENDERPREFERENCES = 63;

  /**
   * 64 is the highest local id and gives group (64 - 1) / 50 = 1. Ids up to 100 would still land
   * in group 1, while 101 or more would form a group 2 that getDataBinder has no branch for.
   */
  private static final int LAYOUT_VIEWPRODUCTCOLORPICKER = 64;

  /**
   * Keyed by the platform resource id from R.layout, with the local LAYOUT_ id as the value. The
   * 64 passed in is only the starting capacity, and the array grows if more puts are made.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Every layout needs an entry here and a matching tag entry in InnerLayoutIdLookup. A layout
    // missing from this table makes getDataBinder return null, even if its case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_compose_content, LAYOUT_AAMESSAGECOMPOSECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_part_member_reassignment, LAYOUT_AAMESSAGEPARTMEMBERREASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_part_photo, LAYOUT_AAMESSAGEPARTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_part_refer_friend, LAYOUT_AAMESSAGEPARTREFERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_part_request_detail, LAYOUT_AAMESSAGEPARTREQUESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_part_simple_action, LAYOUT_AAMESSAGEPARTSIMPLEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_part_style_variant, LAYOUT_AAMESSAGEPARTSTYLEVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_message_part_unknown, LAYOUT_AAMESSAGEPARTUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_availability_inputs, LAYOUT_COMPONENTAVAILABILITYINPUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_care_guides, LAYOUT_COMPONENTCAREGUIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item_details, LAYOUT_COMPONENTITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_item_notes, LAYOUT_COMPONENTITEMNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_product_info, LAYOUT_COMPONENTPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_style_swaps, LAYOUT_COMPONENTSTYLESWAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_creation_name, LAYOUT_FRAGMENTACCOUNTCREATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_creation_reason, LAYOUT_FRAGMENTACCOUNTCREATIONREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_address, LAYOUT_FRAGMENTADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_card, LAYOUT_FRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_return_method, LAYOUT_FRAGMENTCHANGERETURNMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout, LAYOUT_FRAGMENTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_preview, LAYOUT_FRAGMENTCONFIRMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_account, LAYOUT_FRAGMENTCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivered_trunk, LAYOUT_FRAGMENTDELIVEREDTRUNK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_member_created_item, LAYOUT_FRAGMENTEDITMEMBERCREATEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_referral, LAYOUT_FRAGMENTEMAILREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exchanges, LAYOUT_FRAGMENTEXCHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_featured_trunk_contentful, LAYOUT_FRAGMENTFEATUREDTRUNKCONTENTFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_customer, LAYOUT_FRAGMENTFINDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    // SparseIntArray.put replaces the value for a key it already holds, so two puts with the same
    // resource id would leave only the later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_carousel, LAYOUT_FRAGMENTIMAGECAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_details, LAYOUT_FRAGMENTITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_created_item_details, LAYOUT_FRAGMENTMEMBERCREATEDITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_outfits, LAYOUT_FRAGMENTOUTFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_date, LAYOUT_FRAGMENTPICKUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_product_details, LAYOUT_FRAGMENTPREVIEWPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details, LAYOUT_FRAGMENTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redemption_form, LAYOUT_FRAGMENTREDEMPTIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral, LAYOUT_FRAGMENTREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_form, LAYOUT_FRAGMENTREQUESTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_pickup, LAYOUT_FRAGMENTSCHEDULEPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_return_method, LAYOUT_FRAGMENTSELECTRETURNMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipping, LAYOUT_FRAGMENTSHIPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_profile, LAYOUT_FRAGMENTSTOREPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_style_swipes, LAYOUT_FRAGMENTSTYLESWIPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_swap_details, LAYOUT_FRAGMENTSWAPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trunk_preview, LAYOUT_FRAGMENTTRUNKPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trunks, LAYOUT_FRAGMENTTRUNKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trunks_overview, LAYOUT_FRAGMENTTRUNKSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wardrobe, LAYOUT_FRAGMENTWARDROBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_your_picks, LAYOUT_FRAGMENTYOURPICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_your_picks_addon_details, LAYOUT_FRAGMENTYOURPICKSADDONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gender_preferences, LAYOUT_VIEWGENDERPREFERENCES);
    // This is the last entry, local id 64. The static block runs once, when the class is first
    // initialized, so the table is full before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_color_picker, LAYOUT_VIEWPRODUCTCOLORPICKER);
  }

  /**
   * Builds the binding for one root view. It converts layoutId to a local id and returns null at
   * once for ids not in the table. It then requires a non-null tag, picks a switch by group, and
   * inside the case compares the tag with the one string accepted for that layout. A match
   * constructs the binding from the given component and view. Any other tag throws
   * IllegalArgumentException, naming the layout and the received value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that was never put, SparseIntArray.get yields 0. That fails the check
    // below and leads straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read before the group is chosen, so a view with no tag fails even when the rest
      // of the lookup would succeed.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws a plain RuntimeException. A non-null tag that is wrong throws
        // IllegalArgumentException inside the case instead.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 ids each
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 holds local ids 1 to 50. If a mapped id in this range had no case, control would
      // leave the switch, fail the group 1 test and reach return null instead of throwing.
      if (group == 0) {
        switch(localizedLayoutId) {
          case  LAYOUT_AAMESSAGECOMPOSECONTENT: {
            // The string literal is on the left of equals, so any tag object not equal to this
            // exact string, whatever its type, reaches the throw. Example: layoutId
            // R.layout.aa_message_compose_content gives local id 1, group (1 - 1) / 50 = 0, and
            // the tag "layout/aa_message_compose_content_0" returns a CardItemBinding.
            if ("layout/aa_message_compose_content_0".equals(tag)) {
              return new CardItemBinding(component, view);
            }
            // Reached when the view belongs to a mapped layout but carries another tag, for
            // example "layout/fragment_account_0" on this view. The message appends the tag's
            // string form.
            throw new IllegalArgumentException("The tag for aa_message_compose_content is invalid. Received: " + tag);
          }
          case  LAYOUT_AAMESSAGEPARTMEMBERREASSIGNMENT: {
            if ("layout/aa_message_part_member_reassignment_0".equals(tag)) {
              // Local id 2. The tag must name this same layout, so a view inflated from another
              // layout but passed with this layoutId throws here.
              return new ReassignmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for aa_message_part_member_reassignment is invalid. Received: " + tag);
          }
          case  LAYOUT_AAMESSAGEPARTPHOTO: {
            if ("layout/aa_message_part_photo_0".equals(tag)) {
              // Local id 3. Only the exact tag with the _0 suffix is accepted, so a tag with any
              // other suffix for the same layout name still throws below.
              return new PhotoAttachmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for aa_message_part_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_AAMESSAGEPARTREFERFRIEND: {
            if ("layout/aa_message_part_refer_friend_0".equals(tag)) {
              // The class a layout yields is fixed by its case alone. Here local id 4 with the tag
              // "layout/aa_message_part_refer_friend_0" yields a CorruptLayoutBinding.
              return new CorruptLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for aa_message_part_refer_friend is invalid. Received: " + tag);
          }
          case  LAYOUT_AAMESSAGEPARTREQUESTDETAIL: {
            if ("layout/aa_message_part_request_detail_0".equals(tag)) {
              return new ScheduleEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for aa_message_part_request_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_AAMESSAGEPARTSIMPLEACTION: {
            if ("layout/aa_message_part_simple_action_0".equals(tag)) {
              // Local id 6. Like every case, it either returns or throws, so control never falls
              // through into the next case.
              return new SimpleMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for aa_message_part_simple_action is invalid. Received: " + tag);
          }
          case  LAYOUT_AAMESSAGEPARTSTYLEVARIANT: {
            if ("layout/aa_message_part_style_variant_0".equals(tag)) {
              return new StyleItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for aa_message_part_style_variant is invalid. Received: " + tag);
          }
          case  LAYOUT_AAMESSAGEPARTUNKNOWN: {
            if ("layout/aa_message_part_unknown_0".equals(tag)) {
              // Local id 8 is the last of the aa_message_ layouts, which occupy ids 1 to 8.
              return new UnknownMessageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for aa_message_part_unknown is invalid. Received: " + tag);
          }
          case  LAYOUT_COMPONENTAVAILABILITYINPUTS: {
            if ("layout/component_availability_inputs_0".equals(tag)) {
              return new ProductSpinnerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for component_availability_inputs is invalid. Received: " + tag);
          }
          case  LAYOUT_COMPONENTCAREGUIDES: {
            if ("layout/component_care_guides_0".equals(tag)) {
              return new CareExpandableBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for component_care_guides is invalid. Received: " + tag);
          }
          case  LAYOUT_COMPONENTITEMDETAILS: {
            if ("layout/component_item_details_0".equals(tag)) {
              return new DetailsRecyclerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for component_item_details is invalid. Received: " + tag);
          }
          case  LAYOUT_COMPONENTITEMNOTES: {
            if ("layout/component_item_notes_0".equals(tag)) {
              return new StylistAvatarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for component_item_notes is invalid. Received: " + tag);
          }
          case  LAYOUT_COMPONENTPRODUCTINFO: {
            if ("layout/component_product_info_0".equals(tag)) {
              return new ProductPriceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for component_product_info is invalid. Received: " + tag);
          }
          case  LAYOUT_COMPONENTSTYLESWAPS: {
            if ("layout/component_style_swaps_0".equals(tag)) {
              return new StyleSwapsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for component_style_swaps is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACCOUNT: {
            // Local id 15, the first fragment_ case. The tag "layout/fragment_account_0" returns a
            // ProfileSettingsBinding.
            if ("layout/fragment_account_0".equals(tag)) {
              return new ProfileSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACCOUNTCREATIONNAME: {
            if ("layout/fragment_account_creation_name_0".equals(tag)) {
              return new AccountCreationFooterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_account_creation_name is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACCOUNTCREATIONREASON: {
            if ("layout/fragment_account_creation_reason_0".equals(tag)) {
              return new ReasonSelectionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_account_creation_reason is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADDADDRESS: {
            if ("layout/fragment_add_address_0".equals(tag)) {
              return new AddressFormBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_address is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADDCARD: {
            if ("layout/fragment_add_card_0".equals(tag)) {
              return new CardFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_card is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCHANGERETURNMETHOD: {
            if ("layout/fragment_change_return_method_0".equals(tag)) {
              return new TrunkDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_change_return_method is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCHECKOUT: {
            if ("layout/fragment_checkout_0".equals(tag)) {
              // Some cases build classes whose names end in Impl and others do not. The switch
              // treats them alike, since each is returned through the ViewDataBinding return type.
              return new CartSummaryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_checkout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONFIRMPREVIEW: {
            if ("layout/fragment_confirm_preview_0".equals(tag)) {
              return new ConfirmPreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_confirm_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCREATEACCOUNT: {
            if ("layout/fragment_create_account_0".equals(tag)) {
              return new AccountCreationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDELIVEREDTRUNK: {
            if ("layout/fragment_delivered_trunk_0".equals(tag)) {
              return new DataViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_delivered_trunk is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITMEMBERCREATEDITEM: {
            if ("layout/fragment_edit_member_created_item_0".equals(tag)) {
              return new NotesFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_member_created_item is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITPROFILE: {
            if ("layout/fragment_edit_profile_0".equals(tag)) {
              return new DeleteAccountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEMAILREFERRAL: {
            if ("layout/fragment_email_referral_0".equals(tag)) {
              return new NoteBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_email_referral is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEXCHANGES: {
            if ("layout/fragment_exchanges_0".equals(tag)) {
              return new ItemExchangeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_exchanges is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFEATUREDTRUNKCONTENTFUL: {
            if ("layout/fragment_featured_trunk_contentful_0".equals(tag)) {
              // Local id 29. The binding is built from the same component and view passed in, and
              // this method itself inflates nothing.
              return new PageDataBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_featured_trunk_contentful is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFEEDBACK: {
            if ("layout/fragment_feedback_0".equals(tag)) {
              return new ActionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFINDCUSTOMER: {
            if ("layout/fragment_find_customer_0".equals(tag)) {
              return new LegalInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_find_customer is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
            if ("layout/fragment_forgot_password_0".equals(tag)) {
              return new ScrollEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOMEPAGE: {
            if ("layout/fragment_homepage_0".equals(tag)) {
              return new HomepageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTIMAGECAROUSEL: {
            if ("layout/fragment_image_carousel_0".equals(tag)) {
              return new EmptyCarouselBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_image_carousel is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTITEMDETAILS: {
            if ("layout/fragment_item_details_0".equals(tag)) {
              return new ItemDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_item_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLOGIN: {
            if ("layout/fragment_login_0".equals(tag)) {
              return new AccountFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMEMBERCREATEDITEMDETAILS: {
            if ("layout/fragment_member_created_item_details_0".equals(tag)) {
              return new OutfitsDataBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_member_created_item_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMESSAGES: {
            if ("layout/fragment_messages_0".equals(tag)) {
              return new MessagesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTOUTFITS: {
            if ("layout/fragment_outfits_0".equals(tag)) {
              return new ItemListBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_outfits is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAYMENT: {
            if ("layout/fragment_payment_0".equals(tag)) {
              return new WardrobeListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPHOTO: {
            if ("layout/fragment_photo_0".equals(tag)) {
              return new PhotoReviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPICKUPDATE: {
            if ("layout/fragment_pickup_date_0".equals(tag)) {
              return new PickupDateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pickup_date is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPREVIEWPRODUCTDETAILS: {
            if ("layout/fragment_preview_product_details_0".equals(tag)) {
              return new ProductDetailBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_preview_product_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPRODUCTDETAILS: {
            if ("layout/fragment_product_details_0".equals(tag)) {
              // Local id 44. fragment_preview_product_details (43) and
              // fragment_your_picks_addon_details (62) return other ProductDetailBinding classes,
              // so each of these three layouts has its own binding type.
              return new ProductDetailBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREDEMPTIONFORM: {
            if ("layout/fragment_redemption_form_0".equals(tag)) {
              return new PromoCodeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_redemption_form is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREFERRAL: {
            if ("layout/fragment_referral_0".equals(tag)) {
              return new ReferralsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_referral is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREQUESTFORM: {
            if ("layout/fragment_request_form_0".equals(tag)) {
              // Local id 47 yields a BrineNiaEditBinding for the tag
              // "layout/fragment_request_form_0".
              return new BrineNiaEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_request_form is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSCHEDULEPICKUP: {
            if ("layout/fragment_schedule_pickup_0".equals(tag)) {
              return new WelneTraDataBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_schedule_pickup is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSELECTRETURNMETHOD: {
            if ("layout/fragment_select_return_method_0".equals(tag)) {
              return new ReturnMethodBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_select_return_method is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSHIPPING: {
            if ("layout/fragment_shipping_0".equals(tag)) {
              // Local id 50 is the last case of group 0. Because the case returns or throws, the
              // group 1 test below is never evaluated for this id.
              return new OutfitListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_shipping is invalid. Received: " + tag);
          }
        }
      }
      // Group 1 holds local ids 51 to 100, of which 51 to 64 are used. For a group 0 id this test
      // is reached only when the first switch had no case, and it is then false, so return null
      // follows.
      if (group == 1) {
        switch(localizedLayoutId) {
          case  LAYOUT_FRAGMENTSIGNIN: {
            // Example: layoutId R.layout.fragment_sign_in maps to 51, giving group (51 - 1) / 50 =
            // 1, and the tag "layout/fragment_sign_in_0" returns a SignInUpBinding.
            if ("layout/fragment_sign_in_0".equals(tag)) {
              return new SignInUpBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPLASHSCREEN: {
            if ("layout/fragment_splash_screen_0".equals(tag)) {
              return new DalvoBexTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSTOREPROFILE: {
            if ("layout/fragment_store_profile_0".equals(tag)) {
              return new EmailVerifyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_store_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSTYLESWIPES: {
            if ("layout/fragment_style_swipes_0".equals(tag)) {
              return new BraveViaViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_style_swipes is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSWAPDETAILS: {
            if ("layout/fragment_swap_details_0".equals(tag)) {
              return new ItemDetailBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_swap_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTRUNKPREVIEW: {
            if ("layout/fragment_trunk_preview_0".equals(tag)) {
              return new OutfitPreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_trunk_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTRUNKS: {
            if ("layout/fragment_trunks_0".equals(tag)) {
              // Local id 57 returns TrunksOverviewBinding for fragment_trunks, while
              // fragment_trunks_overview (58) returns ReferralsListBinding. Each layout's case
              // alone decides its class.
              return new TrunksOverviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_trunks is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTRUNKSOVERVIEW: {
            if ("layout/fragment_trunks_overview_0".equals(tag)) {
              return new ReferralsListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_trunks_overview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTUSERPROFILE: {
            if ("layout/fragment_user_profile_0".equals(tag)) {
              return new AccountSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWARDROBE: {
            if ("layout/fragment_wardrobe_0".equals(tag)) {
              return new ItemListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wardrobe is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTYOURPICKS: {
            if ("layout/fragment_your_picks_0".equals(tag)) {
              // Local id 61, fragment_your_picks, returns a PicksFragmentBindingImpl. Its
              // neighbour 62 returns a different class, ProductDetailBinding.
              return new PicksFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_your_picks is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTYOURPICKSADDONDETAILS: {
            if ("layout/fragment_your_picks_addon_details_0".equals(tag)) {
              return new ProductDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_your_picks_addon_details is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWGENDERPREFERENCES: {
            if ("layout/view_gender_preferences_0".equals(tag)) {
              // Local id 63 is one of two view_ layouts, both placed at the end of group 1.
              return new GenderRadioBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_gender_preferences is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPRODUCTCOLORPICKER: {
            if ("layout/view_product_color_picker_0".equals(tag)) {
              // Local id 64 is the highest. A layout added after it would take 65 and still belong
              // to this switch.
              return new RecyclerViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_product_color_picker is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached when layoutId is not in the table, or when a mapped local id has no case in its
    // group's switch. In both situations the caller receives null rather than an exception.
    return null;
  }

  /**
   * Overload for a binding that covers several root views. It returns null for a null or empty
   * array. For a mapped layout it checks that the first view has a tag, and then returns null in
   * every remaining path, so no mapped layout produces a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come first, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This matches the single-view overload: a mapped layout whose first view lacks a tag
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // A mapped layout with a tagged first view also ends here, so this overload either returns
    // null or throws.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the layout resource id, using InnerLayoutIdLookup.
   * Tags take the form "layout/<layout name>_0", the same strings getDataBinder accepts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, the same value an unknown tag gets, so
    // callers cannot tell these two cases apart.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that was never put, for example
    // "layout/fragment_account_1". The next line turns that into 0 instead of unboxing null, which
    // would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 to 8 give names such as
   * "_all" for 0 and "viewModel" for 8. Any other id, negative ones included, gives null, because
   * SparseArray.get returns null for an absent key and the value is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a newly created base-adapters mapper from
   * the data-binding library. The list is created with capacity 1 to match that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-id table in its own nested class. By Java's class initialization rules, the
   * table is filled only when convertBrIdToString first reads sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 9 matches the nine ids, 0 to 8, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is named "_all". Ids 1 to 8 follow the alphabetical order of their names, so a new
      // name inserted among them would shift the ids after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "availability");
      sKeys.put(2, "careData");
      sKeys.put(3, "data");
      sKeys.put(4, "details");
      sKeys.put(5, "note");
      sKeys.put(6, "product");
      sKeys.put(7, "styleSwaps");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. It lives in a nested class, so it is built on the
   * first getLayoutId call with a non-null tag, since a null tag returns before sKeys is read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 64 is the initial capacity. With the default load factor the resize threshold is 48, so
     * putting 64 entries makes the map resize once while the block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Keys use the same "layout/<name>_0" form that getDataBinder compares against. Each tag
      // here must match the string in that layout's case, or getLayoutId and getDataBinder will
      // disagree about the same view.
      sKeys.put("layout/aa_message_compose_content_0", com.dalvobex.member.R.layout.aa_message_compose_content);
      sKeys.put("layout/aa_message_part_member_reassignment_0", com.dalvobex.member.R.layout.aa_message_part_member_reassignment);
      sKeys.put("layout/aa_message_part_photo_0", com.dalvobex.member.R.layout.aa_message_part_photo);
      sKeys.put("layout/aa_message_part_refer_friend_0", com.dalvobex.member.R.layout.aa_message_part_refer_friend);
      sKeys.put("layout/aa_message_part_request_detail_0", com.dalvobex.member.R.layout.aa_message_part_request_detail);
      sKeys.put("layout/aa_message_part_simple_action_0", com.dalvobex.member.R.layout.aa_message_part_simple_action);
      sKeys.put("layout/aa_message_part_style_variant_0", com.dalvobex.member.R.layout.aa_message_part_style_variant);
      sKeys.put("layout/aa_message_part_unknown_0", com.dalvobex.member.R.layout.aa_message_part_unknown);
      sKeys.put("layout/component_availability_inputs_0", com.dalvobex.member.R.layout.component_availability_inputs);
      sKeys.put("layout/component_care_guides_0", com.dalvobex.member.R.layout.component_care_guides);
      sKeys.put("layout/component_item_details_0", com.dalvobex.member.R.layout.component_item_details);
      sKeys.put("layout/component_item_notes_0", com.dalvobex.member.R.layout.component_item_notes);
      sKeys.put("layout/component_product_info_0", com.dalvobex.member.R.layout.component_product_info);
      sKeys.put("layout/component_style_swaps_0", com.dalvobex.member.R.layout.component_style_swaps);
      sKeys.put("layout/fragment_account_0", com.dalvobex.member.R.layout.fragment_account);
      sKeys.put("layout/fragment_account_creation_name_0", com.dalvobex.member.R.layout.fragment_account_creation_name);
      sKeys.put("layout/fragment_account_creation_reason_0", com.dalvobex.member.R.layout.fragment_account_creation_reason);
      sKeys.put("layout/fragment_add_address_0", com.dalvobex.member.R.layout.fragment_add_address);
      sKeys.put("layout/fragment_add_card_0", com.dalvobex.member.R.layout.fragment_add_card);
      sKeys.put("layout/fragment_change_return_method_0", com.dalvobex.member.R.layout.fragment_change_return_method);
      sKeys.put("layout/fragment_checkout_0", com.dalvobex.member.R.layout.fragment_checkout);
      sKeys.put("layout/fragment_confirm_preview_0", com.dalvobex.member.R.layout.fragment_confirm_preview);
      sKeys.put("layout/fragment_create_account_0", com.dalvobex.member.R.layout.fragment_create_account);
      sKeys.put("layout/fragment_delivered_trunk_0", com.dalvobex.member.R.layout.fragment_delivered_trunk);
      sKeys.put("layout/fragment_edit_member_created_item_0", com.dalvobex.member.R.layout.fragment_edit_member_created_item);
      sKeys.put("layout/fragment_edit_profile_0", com.dalvobex.member.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_email_referral_0", com.dalvobex.member.R.layout.fragment_email_referral);
      sKeys.put("layout/fragment_exchanges_0", com.dalvobex.member.R.layout.fragment_exchanges);
      sKeys.put("layout/fragment_featured_trunk_contentful_0", com.dalvobex.member.R.layout.fragment_featured_trunk_contentful);
      sKeys.put("layout/fragment_feedback_0", com.dalvobex.member.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_find_customer_0", com.dalvobex.member.R.layout.fragment_find_customer);
      sKeys.put("layout/fragment_forgot_password_0", com.dalvobex.member.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_homepage_0", com.dalvobex.member.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_image_carousel_0", com.dalvobex.member.R.layout.fragment_image_carousel);
      sKeys.put("layout/fragment_item_details_0", com.dalvobex.member.R.layout.fragment_item_details);
      sKeys.put("layout/fragment_login_0", com.dalvobex.member.R.layout.fragment_login);
      sKeys.put("layout/fragment_member_created_item_details_0", com.dalvobex.member.R.layout.fragment_member_created_item_details);
      sKeys.put("layout/fragment_messages_0", com.dalvobex.member.R.layout.fragment_messages);
      sKeys.put("layout/fragment_outfits_0", com.dalvobex.member.R.layout.fragment_outfits);
      sKeys.put("layout/fragment_payment_0", com.dalvobex.member.R.layout.fragment_payment);
      sKeys.put("layout/fragment_photo_0", com.dalvobex.member.R.layout.fragment_photo);
      sKeys.put("layout/fragment_pickup_date_0", com.dalvobex.member.R.layout.fragment_pickup_date);
      sKeys.put("layout/fragment_preview_product_details_0", com.dalvobex.member.R.layout.fragment_preview_product_details);
      sKeys.put("layout/fragment_product_details_0", com.dalvobex.member.R.layout.fragment_product_details);
      sKeys.put("layout/fragment_redemption_form_0", com.dalvobex.member.R.layout.fragment_redemption_form);
      sKeys.put("layout/fragment_referral_0", com.dalvobex.member.R.layout.fragment_referral);
      sKeys.put("layout/fragment_request_form_0", com.dalvobex.member.R.layout.fragment_request_form);
      sKeys.put("layout/fragment_schedule_pickup_0", com.dalvobex.member.R.layout.fragment_schedule_pickup);
      sKeys.put("layout/fragment_select_return_method_0", com.dalvobex.member.R.layout.fragment_select_return_method);
      sKeys.put("layout/fragment_shipping_0", com.dalvobex.member.R.layout.fragment_shipping);
      // Entry order does not affect HashMap lookups. This entry, for fragment_sign_in, pairs with
      // local id 51 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_sign_in_0", com.dalvobex.member.R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_splash_screen_0", com.dalvobex.member.R.layout.fragment_splash_screen);
      sKeys.put("layout/fragment_store_profile_0", com.dalvobex.member.R.layout.fragment_store_profile);
      sKeys.put("layout/fragment_style_swipes_0", com.dalvobex.member.R.layout.fragment_style_swipes);
      sKeys.put("layout/fragment_swap_details_0", com.dalvobex.member.R.layout.fragment_swap_details);
      sKeys.put("layout/fragment_trunk_preview_0", com.dalvobex.member.R.layout.fragment_trunk_preview);
      sKeys.put("layout/fragment_trunks_0", com.dalvobex.member.R.layout.fragment_trunks);
      sKeys.put("layout/fragment_trunks_overview_0", com.dalvobex.member.R.layout.fragment_trunks_overview);
      sKeys.put("layout/fragment_user_profile_0", com.dalvobex.member.R.layout.fragment_user_profile);
      sKeys.put("layout/fragment_wardrobe_0", com.dalvobex.member.R.layout.fragment_wardrobe);
      sKeys.put("layout/fragment_your_picks_0", com.dalvobex.member.R.layout.fragment_your_picks);
      sKeys.put("layout/fragment_your_picks_addon_details_0", com.dalvobex.member.R.layout.fragment_your_picks_addon_details);
      sKeys.put("layout/view_gender_preferences_0", com.dalvobex.member.R.layout.view_gender_preferences);
      // This is the last of the 64 tags. Adding a layout means four changes: a new LAYOUT_
      // constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch for its group, and a
      // tag entry here.
      sKeys.put("layout/view_product_color_picker_0", com.dalvobex.member.R.layout.view_product_color_picker);
    }
  }
}

/*
 * Chooses and builds the binding object for one of 154 layouts. In the single-view getDataBinder,
 * the incoming layoutId is first turned into a dense local index from 1 to 154 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the one tag string that index
 * accepts, and the matching BindingImpl is constructed from the component and view. getLayoutId
 * goes the other way, from a tag string to its R.layout value, through InnerLayoutIdLookup, so
 * both tables must describe the same layouts. convertBrIdToString answers from the one-entry
 * InnerBrLookup, and collectDependencies returns three further mappers. All lookup state is
 * static, filled once in static initializers and only read afterwards.
 */
package com.evnelia.dudu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;
import com.evnelia.dudu.databinding.ActivityAboutBindingImpl;
import com.evnelia.dudu.databinding.ActivityBindMobileBindingImpl;
import com.evnelia.dudu.databinding.ActivityCallPreviewBindingImpl;
import com.evnelia.dudu.databinding.ActivityCallingSimulationBindingImpl;
import com.evnelia.dudu.databinding.ActivityCancelAutoRenewalBindingImpl;
import com.evnelia.dudu.databinding.ActivityCardBindingImpl;
import com.evnelia.dudu.databinding.ActivityCheckMobileBindingImpl;
import com.evnelia.dudu.databinding.ActivityCheckPermissionBindingImpl;
import com.evnelia.dudu.databinding.ActivityClassifyListBindingImpl;
import com.evnelia.dudu.databinding.ActivityDownloadRingBindingImpl;
import com.evnelia.dudu.databinding.ActivityEditorSongSheetBindingImpl;
import com.evnelia.dudu.databinding.ActivityFavoriteBindingImpl;
import com.evnelia.dudu.databinding.ActivityFeedbackBindingImpl;
import com.evnelia.dudu.databinding.ActivityFlashPreviewBindingImpl;
import com.evnelia.dudu.databinding.ActivityHeadImageBrowseBindingImpl;
import com.evnelia.dudu.databinding.ActivityHistoryBindingImpl;
import com.evnelia.dudu.databinding.ActivityHotRecommendBindingImpl;
import com.evnelia.dudu.databinding.ActivityImageViewPreviewBindingImpl;
import com.evnelia.dudu.databinding.ActivityLicenseBindingImpl;
import com.evnelia.dudu.databinding.ActivityLoginBindingImpl;
import com.evnelia.dudu.databinding.ActivityMainBindingImpl;
import com.evnelia.dudu.databinding.ActivityMineBindingImpl;
import com.evnelia.dudu.databinding.ActivityPermissionGuideNewBindingImpl;
import com.evnelia.dudu.databinding.ActivityPersonBindingImpl;
import com.evnelia.dudu.databinding.ActivityPlayLocalMusicBindingImpl;
import com.evnelia.dudu.databinding.ActivityPlayMusicBindingImpl;
import com.evnelia.dudu.databinding.ActivityRankingListBindingImpl;
import com.evnelia.dudu.databinding.ActivityRecentlyListenedBindingImpl;
import com.evnelia.dudu.databinding.ActivitySearchBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetPasswordBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetVideoRingelvesBindingImpl;
import com.evnelia.dudu.databinding.ActivitySetWallpagerBindingImpl;
import com.evnelia.dudu.databinding.ActivitySimulationBindingImpl;
import com.evnelia.dudu.databinding.ActivitySmsLoginBindingImpl;
import com.evnelia.dudu.databinding.ActivitySongSheetBindingImpl;
import com.evnelia.dudu.databinding.ActivitySplashBindingImpl;
import com.evnelia.dudu.databinding.ActivityVideoBrowseBindingImpl;
import com.evnelia.dudu.databinding.ActivityVideoListBindingImpl;
import com.evnelia.dudu.databinding.ActivityVipBindingImpl;
import com.evnelia.dudu.databinding.ActivityWebviewBindingImpl;
import com.evnelia.dudu.databinding.DialogAgreementStrictModeBindingImpl;
import com.evnelia.dudu.databinding.DialogAvatarBindingImpl;
import com.evnelia.dudu.databinding.DialogCameraPermissionTipsBindingImpl;
import com.evnelia.dudu.databinding.DialogCommonListBindingImpl;
import com.evnelia.dudu.databinding.DialogCommonUpdateInfoBindingImpl;
import com.evnelia.dudu.databinding.DialogCreateRingBellBindingImpl;
import com.evnelia.dudu.databinding.DialogDiscountExpiresBindingImpl;
import com.evnelia.dudu.databinding.DialogGuideBindingImpl;
import com.evnelia.dudu.databinding.DialogNicknameBindingImpl;
import com.evnelia.dudu.databinding.DialogPermissionCallShowBindingImpl;
import com.evnelia.dudu.databinding.DialogPermissionRingShowBindingImpl;
import com.evnelia.dudu.databinding.DialogPermissionTipsBindingImpl;
import com.evnelia.dudu.databinding.DialogSetCallTypeBindingImpl;
import com.evnelia.dudu.databinding.DialogSexBindingImpl;
import com.evnelia.dudu.databinding.DialogToSetOpenBindingImpl;
import com.evnelia.dudu.databinding.DialogUnlockVipBindingImpl;
import com.evnelia.dudu.databinding.DialogVipBindingImpl;
import com.evnelia.dudu.databinding.DialogYinsiConfirmBindingImpl;
import com.evnelia.dudu.databinding.DialogYinsiNewBindingImpl;
import com.evnelia.dudu.databinding.FlowItemLayoutBindingImpl;
import com.evnelia.dudu.databinding.FragmentBaseToolbarViewPagerBindingImpl;
import com.evnelia.dudu.databinding.FragmentBottomBarBindingImpl;
import com.evnelia.dudu.databinding.FragmentCallVideoBindingImpl;
import com.evnelia.dudu.databinding.FragmentCallVideoVpBindingImpl;
import com.evnelia.dudu.databinding.FragmentCrbtBindingImpl;
import com.evnelia.dudu.databinding.FragmentCrbtVpBindingImpl;
import com.evnelia.dudu.databinding.FragmentDemoBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogContactPermissionsBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogRingBillBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogRingListBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogSetChargeBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogSetRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentDialogSetTimerBindingImpl;
import com.evnelia.dudu.databinding.FragmentFavoriteRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentFavoriteVideoBindingImpl;
import com.evnelia.dudu.databinding.FragmentHeadBrowseBindingImpl;
import com.evnelia.dudu.databinding.FragmentHistoryBindingImpl;
import com.evnelia.dudu.databinding.FragmentHistoryVideoBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeTabBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeTabCallBindingImpl;
import com.evnelia.dudu.databinding.FragmentHomeVpBindingImpl;
import com.evnelia.dudu.databinding.FragmentHotRecommendStaticWallpaperBindingImpl;
import com.evnelia.dudu.databinding.FragmentLocalRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentMineBindingImpl;
import com.evnelia.dudu.databinding.FragmentMusicBindingImpl;
import com.evnelia.dudu.databinding.FragmentRankingListBindingImpl;
import com.evnelia.dudu.databinding.FragmentRingBillBindingImpl;
import com.evnelia.dudu.databinding.FragmentRingHistoryBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchRecommendBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchResultBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentSearchVideoBindingImpl;
import com.evnelia.dudu.databinding.FragmentSimulationBindingImpl;
import com.evnelia.dudu.databinding.FragmentTiktokBindingImpl;
import com.evnelia.dudu.databinding.FragmentToolsBindingImpl;
import com.evnelia.dudu.databinding.FragmentVideoBrowseBindingImpl;
import com.evnelia.dudu.databinding.FragmentVideoRingBindingImpl;
import com.evnelia.dudu.databinding.FragmentWallpagerTabBindingImpl;
import com.evnelia.dudu.databinding.FragmentWallpaperBindingImpl;
import com.evnelia.dudu.databinding.FragmentWallpaperVideoBindingImpl;
import com.evnelia.dudu.databinding.HomeTabLayoutBindingImpl;
import com.evnelia.dudu.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.evnelia.dudu.databinding.IncludeTitleBarBindingImpl;
import com.evnelia.dudu.databinding.IncludeTitleBarWhiteBindingImpl;
import com.evnelia.dudu.databinding.ItemActivityRankingListBindingImpl;
import com.evnelia.dudu.databinding.ItemAgreementBindingImpl;
import com.evnelia.dudu.databinding.ItemBellListBindingImpl;
import com.evnelia.dudu.databinding.ItemCallVideoBindingImpl;
import com.evnelia.dudu.databinding.ItemCardBindingImpl;
import com.evnelia.dudu.databinding.ItemCrbtHistoryBindingImpl;
import com.evnelia.dudu.databinding.ItemCrbtTabLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemCrbtVpBindingImpl;
import com.evnelia.dudu.databinding.ItemDownloadRingBindingImpl;
import com.evnelia.dudu.databinding.ItemFavoriteBindingImpl;
import com.evnelia.dudu.databinding.ItemFavoriteVideoBindingImpl;
import com.evnelia.dudu.databinding.ItemHistoryRingBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeFragmentBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeTabAvatarLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeTabCallLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeTabLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeTabRingLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemHomeVpBindingImpl;
import com.evnelia.dudu.databinding.ItemHotRecommendBindingImpl;
import com.evnelia.dudu.databinding.ItemHotRecommendStaticWallpaperLayoutBindingImpl;
import com.evnelia.dudu.databinding.ItemItemRankingListBindingImpl;
import com.evnelia.dudu.databinding.ItemLocalRingBindingImpl;
import com.evnelia.dudu.databinding.ItemMoreSheetBindingImpl;
import com.evnelia.dudu.databinding.ItemRankListActivityBindingImpl;
import com.evnelia.dudu.databinding.ItemRankingListBindingImpl;
import com.evnelia.dudu.databinding.ItemRecentlyListenedBindingImpl;
import com.evnelia.dudu.databinding.ItemRingBellBindingImpl;
import com.evnelia.dudu.databinding.ItemRingBindingImpl;
import com.evnelia.dudu.databinding.ItemRingListBindingImpl;
import com.evnelia.dudu.databinding.ItemSearchDiscoveredBindingImpl;
import com.evnelia.dudu.databinding.ItemSearchHistoryBindingImpl;
import com.evnelia.dudu.databinding.ItemSearchRingBindingImpl;
import com.evnelia.dudu.databinding.ItemSearchVideoBindingImpl;
import com.evnelia.dudu.databinding.ItemSetTimerBindingImpl;
import com.evnelia.dudu.databinding.ItemSimpleListTextBindingImpl;
import com.evnelia.dudu.databinding.ItemSongSheetBindingImpl;
import com.evnelia.dudu.databinding.ItemTabListFirstBindingImpl;
import com.evnelia.dudu.databinding.ItemTabListSecondAvatarBindingImpl;
import com.evnelia.dudu.databinding.ItemTabListSecondBindingImpl;
import com.evnelia.dudu.databinding.ItemTagBindingImpl;
import com.evnelia.dudu.databinding.ItemVipBindingImpl;
import com.evnelia.dudu.databinding.ItemVpLayoutBindingImpl;
import com.evnelia.dudu.databinding.LayoutBannerBindingImpl;
import com.evnelia.dudu.databinding.MoreBottomSheetDialogBindingImpl;
import com.evnelia.dudu.databinding.PlayBottomSheetDialogBindingImpl;
import com.evnelia.dudu.databinding.SetIncomeCallVideoBottomSheetDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so every instance gives identical answers from the static tables.
 * Adding a layout means changing four places together: a new LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If one of these is left out, either the binding is never built or
 * getLayoutId cannot find the tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 and run without gaps, and 0 is never used. SparseIntArray.get returns
   * 0 for a missing key, and getDataBinder treats anything not above 0 as an unknown layout, so a
   * constant set to 0 would make its layout unreachable. The activity_ layouts take 1 to 41, in
   * the alphabetical order of their names.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYBINDMOBILE = 2;
  private static final int LAYOUT_ACTIVITYCALLPREVIEW = 3;
  private static final int LAYOUT_ACTIVITYCALLINGSIMULATION = 4;
  private static final int LAYOUT_ACTIVITYCANCELAUTORENEWAL = 5;
  private static final int LAYOUT_ACTIVITYCARD = 6;
  private static final int LAYOUT_ACTIVITYCHECKMOBILE = 7;
  private static final int LAYOUT_ACTIVITYCHECKPERMISSION = 8;
  private static final int LAYOUT_ACTIVITYCLASSIFYLIST = 9;
  private static final int LAYOUT_ACTIVITYDOWNLOADRING = 10;
  private static final int LAYOUT_ACTIVITYEDITORSONGSHEET = 11;
  private static final int LAYOUT_ACTIVITYFAVORITE = 12;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;
  private static final int LAYOUT_ACTIVITYFLASHPREVIEW = 14;
  private static final int LAYOUT_ACTIVITYHEADIMAGEBROWSE = 15;
  private static final int LAYOUT_ACTIVITYHISTORY = 16;
  private static final int LAYOUT_ACTIVITYHOTRECOMMEND = 17;
  private static final int LAYOUT_ACTIVITYIMAGEVIEWPREVIEW = 18;
  private static final int LAYOUT_ACTIVITYLICENSE = 19;
  private static final int LAYOUT_ACTIVITYLOGIN = 20;
  private static final int LAYOUT_ACTIVITYMAIN = 21;
  private static final int LAYOUT_ACTIVITYMINE = 22;
  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDENEW = 23;
  private static final int LAYOUT_ACTIVITYPERSON = 24;
  private static final int LAYOUT_ACTIVITYPLAYLOCALMUSIC = 25;
  private static final int LAYOUT_ACTIVITYPLAYMUSIC = 26;
  private static final int LAYOUT_ACTIVITYRANKINGLIST = 27;
  private static final int LAYOUT_ACTIVITYRECENTLYLISTENED = 28;
  private static final int LAYOUT_ACTIVITYSEARCH = 29;
  private static final int LAYOUT_ACTIVITYSET = 30;
  private static final int LAYOUT_ACTIVITYSETPASSWORD = 31;
  private static final int LAYOUT_ACTIVITYSETVIDEORINGELVES = 32;
  private static final int LAYOUT_ACTIVITYSETWALLPAGER = 33;
  private static final int LAYOUT_ACTIVITYSIMULATION = 34;
  private static final int LAYOUT_ACTIVITYSMSLOGIN = 35;
  private static final int LAYOUT_ACTIVITYSONGSHEET = 36;
  private static final int LAYOUT_ACTIVITYSPLASH = 37;
  private static final int LAYOUT_ACTIVITYVIDEOBROWSE = 38;
  private static final int LAYOUT_ACTIVITYVIDEOLIST = 39;
  private static final int LAYOUT_ACTIVITYVIP = 40;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 41;
  /**
   * Dialog layouts occupy 42 to 60. Being private, these values are read only by the static block
   * and the switch in getDataBinder. So they only need to be distinct and positive, and their
   * exact numbers mean nothing outside this class.
   */
  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 42;
  private static final int LAYOUT_DIALOGAVATAR = 43;
  private static final int LAYOUT_DIALOGCAMERAPERMISSIONTIPS = 44;
  private static final int LAYOUT_DIALOGCOMMONLIST = 45;
  private static final int LAYOUT_DIALOGCOMMONUPDATEINFO = 46;
  private static final int LAYOUT_DIALOGCREATERINGBELL = 47;
  private static final int LAYOUT_DIALOGDISCOUNTEXPIRES = 48;
  private static final int LAYOUT_DIALOGGUIDE = 49;
  private static final int LAYOUT_DIALOGNICKNAME = 50;
  private static final int LAYOUT_DIALOGPERMISSIONCALLSHOW = 51;
  private static final int LAYOUT_DIALOGPERMISSIONRINGSHOW = 52;
  private static final int LAYOUT_DIALOGPERMISSIONTIPS = 53;
  private static final int LAYOUT_DIALOGSETCALLTYPE = 54;
  private static final int LAYOUT_DIALOGSEX = 55;
  private static final int LAYOUT_DIALOGTOSETOPEN = 56;
  private static final int LAYOUT_DIALOGUNLOCKVIP = 57;
  private static final int LAYOUT_DIALOGVIP = 58;
  private static final int LAYOUT_DIALOGYINSICONFIRM = 59;
  private static final int LAYOUT_DIALOGYINSINEW = 60;
  /**
   * flow_item_layout takes 61 by itself, and the fragment_ layouts follow from 62 to 103.
   * Inserting a new name in alphabetical order would shift every later number. That shift changes
   * nothing at run time because each put and each case refers to the constant by name rather than
   * by a literal number.
   */
  private static final int LAYOUT_FLOWITEMLAYOUT = 61;
  private static final int LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER = 62;
  private static final int LAYOUT_FRAGMENTBOTTOMBAR = 63;
  private static final int LAYOUT_FRAGMENTCALLVIDEO = 64;
  private static final int LAYOUT_FRAGMENTCALLVIDEOVP = 65;
  private static final int LAYOUT_FRAGMENTCRBT = 66;
  private static final int LAYOUT_FRAGMENTCRBTVP = 67;
  private static final int LAYOUT_FRAGMENTDEMO = 68;
  /**
   * The fragment_dialog_ layouts, 69 to 74, sit in the fragment_ range rather than the dialog_
   * range because the numbering follows the alphabetical order of the full layout name, not the
   * kind of screen.
   */
  private static final int LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS = 69;
  private static final int LAYOUT_FRAGMENTDIALOGRINGBILL = 70;
  private static final int LAYOUT_FRAGMENTDIALOGRINGLIST = 71;
  private static final int LAYOUT_FRAGMENTDIALOGSETCHARGE = 72;
  private static final int LAYOUT_FRAGMENTDIALOGSETRING = 73;
  private static final int LAYOUT_FRAGMENTDIALOGSETTIMER = 74;
  private static final int LAYOUT_FRAGMENTFAVORITERING = 75;
  private static final int LAYOUT_FRAGMENTFAVORITEVIDEO = 76;
  private static final int LAYOUT_FRAGMENTHEADBROWSE = 77;
  private static final int LAYOUT_FRAGMENTHISTORY = 78;
  private static final int LAYOUT_FRAGMENTHISTORYVIDEO = 79;
  private static final int LAYOUT_FRAGMENTHOME = 80;
  private static final int LAYOUT_FRAGMENTHOMERING = 81;
  private static final int LAYOUT_FRAGMENTHOMETAB = 82;
  private static final int LAYOUT_FRAGMENTHOMETABCALL = 83;
  private static final int LAYOUT_FRAGMENTHOMEVP = 84;
  private static final int LAYOUT_FRAGMENTHOTRECOMMENDSTATICWALLPAPER = 85;
  private static final int LAYOUT_FRAGMENTLOCALRING = 86;
  private static final int LAYOUT_FRAGMENTMINE = 87;
  private static final int LAYOUT_FRAGMENTMUSIC = 88;
  private static final int LAYOUT_FRAGMENTRANKINGLIST = 89;
  private static final int LAYOUT_FRAGMENTRINGBILL = 90;
  private static final int LAYOUT_FRAGMENTRINGHISTORY = 91;
  private static final int LAYOUT_FRAGMENTSEARCHRECOMMEND = 92;
  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 93;
  private static final int LAYOUT_FRAGMENTSEARCHRING = 94;
  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 95;
  private static final int LAYOUT_FRAGMENTSIMULATION = 96;
  private static final int LAYOUT_FRAGMENTTIKTOK = 97;
  private static final int LAYOUT_FRAGMENTTOOLS = 98;
  private static final int LAYOUT_FRAGMENTVIDEOBROWSE = 99;
  private static final int LAYOUT_FRAGMENTVIDEORING = 100;
  /**
   * LAYOUT_FRAGMENTWALLPAGERTAB spells wallpager while LAYOUT_FRAGMENTWALLPAPER spells wallpaper.
   * Each constant is tied to the layout name with the same spelling, and its case accepts only the
   * tag built from that exact spelling.
   */
  private static final int LAYOUT_FRAGMENTWALLPAGERTAB = 101;
  private static final int LAYOUT_FRAGMENTWALLPAPER = 102;
  private static final int LAYOUT_FRAGMENTWALLPAPERVIDEO = 103;
  /**
   * home_tab_layout is 104 and is not part of the item_ group. The three include_ layouts take 105
   * to 107, and the item_ layouts run from 108 to 150, the largest group at 43 layouts.
   */
  private static final int LAYOUT_HOMETABLAYOUT = 104;
  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 105;
  private static final int LAYOUT_INCLUDETITLEBAR = 106;
  private static final int LAYOUT_INCLUDETITLEBARWHITE = 107;
  private static final int LAYOUT_ITEMACTIVITYRANKINGLIST = 108;
  private static final int LAYOUT_ITEMAGREEMENT = 109;
  private static final int LAYOUT_ITEMBELLLIST = 110;
  private static final int LAYOUT_ITEMCALLVIDEO = 111;
  private static final int LAYOUT_ITEMCARD = 112;
  private static final int LAYOUT_ITEMCRBTHISTORY = 113;
  private static final int LAYOUT_ITEMCRBTTABLAYOUT = 114;
  private static final int LAYOUT_ITEMCRBTVP = 115;
  private static final int LAYOUT_ITEMDOWNLOADRING = 116;
  private static final int LAYOUT_ITEMFAVORITE = 117;
  private static final int LAYOUT_ITEMFAVORITEVIDEO = 118;
  private static final int LAYOUT_ITEMHISTORYRING = 119;
  private static final int LAYOUT_ITEMHOMEFRAGMENT = 120;
  private static final int LAYOUT_ITEMHOMELAYOUT = 121;
  private static final int LAYOUT_ITEMHOMETABAVATARLAYOUT = 122;
  private static final int LAYOUT_ITEMHOMETABCALLLAYOUT = 123;
  private static final int LAYOUT_ITEMHOMETABLAYOUT = 124;
  private static final int LAYOUT_ITEMHOMETABRINGLAYOUT = 125;
  private static final int LAYOUT_ITEMHOMEVP = 126;
  private static final int LAYOUT_ITEMHOTRECOMMEND = 127;
  private static final int LAYOUT_ITEMHOTRECOMMENDSTATICWALLPAPERLAYOUT = 128;
  /**
   * LAYOUT_ITEMITEMRANKINGLIST, LAYOUT_ITEMRANKINGLIST, LAYOUT_ITEMACTIVITYRANKINGLIST and
   * LAYOUT_ITEMRANKLISTACTIVITY name four distinct layouts with four distinct tag strings. Copying
   * one of their cases to make another means changing the tag literal, the message and the
   * constructed class together.
   */
  private static final int LAYOUT_ITEMITEMRANKINGLIST = 129;
  private static final int LAYOUT_ITEMLOCALRING = 130;
  private static final int LAYOUT_ITEMMORESHEET = 131;
  private static final int LAYOUT_ITEMRANKLISTACTIVITY = 132;
  private static final int LAYOUT_ITEMRANKINGLIST = 133;
  private static final int LAYOUT_ITEMRECENTLYLISTENED = 134;
  private static final int LAYOUT_ITEMRING = 135;
  private static final int LAYOUT_ITEMRINGBELL = 136;
  private static final int LAYOUT_ITEMRINGLIST = 137;
  private static final int LAYOUT_ITEMSEARCHDISCOVERED = 138;
  private static final int LAYOUT_ITEMSEARCHHISTORY = 139;
  private static final int LAYOUT_ITEMSEARCHRING = 140;
  private static final int LAYOUT_ITEMSEARCHVIDEO = 141;
  private static final int LAYOUT_ITEMSETTIMER = 142;
  private static final int LAYOUT_ITEMSIMPLELISTTEXT = 143;
  private static final int LAYOUT_ITEMSONGSHEET = 144;
  private static final int LAYOUT_ITEMTABLISTFIRST = 145;
  private static final int LAYOUT_ITEMTABLISTSECOND = 146;
  private static final int LAYOUT_ITEMTABLISTSECONDAVATAR = 147;
  private static final int LAYOUT_ITEMTAG = 148;
  private static final int LAYOUT_ITEMVIP = 149;
  private static final int LAYOUT_ITEMVPLAYOUT = 150;
  /**
   * layout_banner is 151, and the three bottom sheet dialog layouts close the range at 152 to 154.
   */
  private static final int LAYOUT_LAYOUTBANNER = 151;
  private static final int LAYOUT_MOREBOTTOMSHEETDIALOG = 152;
  private static final int LAYOUT_PLAYBOTTOMSHEETDIALOG = 153;
  /**
   * 154 is both the highest index and the number of layouts handled, and the same figure is the
   * capacity passed to both lookup tables. A new layout raises the last constant and both
   * capacities together.
   */
  private static final int LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG = 154;
  /**
   * Maps each R.layout value handled here to its local index. SparseIntArray keeps its keys sorted
   * and finds them by binary search, so with 154 keys a lookup needs at most 8 comparisons,
   * because 2 to the 8th is 256, the first power of two above 154. A missing key reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(154);
  static {
    // Runs once when the class initializes, before any method can read the table. Keys must be
    // distinct, because a second put with the same key replaces the first, leaving one local index
    // unreachable. Example: R.layout.activity_about maps to 1, so getDataBinder with that value
    // lands in case LAYOUT_ACTIVITYABOUT.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_preview, LAYOUT_ACTIVITYCALLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calling_simulation, LAYOUT_ACTIVITYCALLINGSIMULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_auto_renewal, LAYOUT_ACTIVITYCANCELAUTORENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card, LAYOUT_ACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_mobile, LAYOUT_ACTIVITYCHECKMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_permission, LAYOUT_ACTIVITYCHECKPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify_list, LAYOUT_ACTIVITYCLASSIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_ring, LAYOUT_ACTIVITYDOWNLOADRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor_song_sheet, LAYOUT_ACTIVITYEDITORSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flash_preview, LAYOUT_ACTIVITYFLASHPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_head_image_browse, LAYOUT_ACTIVITYHEADIMAGEBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_recommend, LAYOUT_ACTIVITYHOTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view_preview, LAYOUT_ACTIVITYIMAGEVIEWPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license, LAYOUT_ACTIVITYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide_new, LAYOUT_ACTIVITYPERMISSIONGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_local_music, LAYOUT_ACTIVITYPLAYLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_music, LAYOUT_ACTIVITYPLAYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking_list, LAYOUT_ACTIVITYRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_listened, LAYOUT_ACTIVITYRECENTLYLISTENED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    // activity_set and activity_set_password get indices 30 and 31 under separate keys. Keys are
    // whole int values, so the shared start of the two names plays no part in the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_video_ringelves, LAYOUT_ACTIVITYSETVIDEORINGELVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_wallpager, LAYOUT_ACTIVITYSETWALLPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simulation, LAYOUT_ACTIVITYSIMULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_sheet, LAYOUT_ACTIVITYSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_browse, LAYOUT_ACTIVITYVIDEOBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_list, LAYOUT_ACTIVITYVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // From here the dialog_ layouts are registered with indices 42 to 60, in the same order as
    // their constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar, LAYOUT_DIALOGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_camera_permission_tips, LAYOUT_DIALOGCAMERAPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_update_info, LAYOUT_DIALOGCOMMONUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_ring_bell, LAYOUT_DIALOGCREATERINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discount_expires, LAYOUT_DIALOGDISCOUNTEXPIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nickname, LAYOUT_DIALOGNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_call_show, LAYOUT_DIALOGPERMISSIONCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_ring_show, LAYOUT_DIALOGPERMISSIONRINGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_call_type, LAYOUT_DIALOGSETCALLTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sex, LAYOUT_DIALOGSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_to_set_open, LAYOUT_DIALOGTOSETOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_vip, LAYOUT_DIALOGUNLOCKVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    // flow_item_layout is registered between the dialog_ and fragment_ groups because its name
    // sorts there, not because of any grouping the code depends on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_item_layout, LAYOUT_FLOWITEMLAYOUT);
    // The fragment_ registrations start here with index 62 and end with fragment_wallpaper_video
    // at 103.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_toolbar_view_pager, LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_bar, LAYOUT_FRAGMENTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video, LAYOUT_FRAGMENTCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video_vp, LAYOUT_FRAGMENTCALLVIDEOVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crbt, LAYOUT_FRAGMENTCRBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crbt_vp, LAYOUT_FRAGMENTCRBTVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_contact_permissions, LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_bill, LAYOUT_FRAGMENTDIALOGRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_list, LAYOUT_FRAGMENTDIALOGRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_charge, LAYOUT_FRAGMENTDIALOGSETCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_ring, LAYOUT_FRAGMENTDIALOGSETRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_timer, LAYOUT_FRAGMENTDIALOGSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_ring, LAYOUT_FRAGMENTFAVORITERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_video, LAYOUT_FRAGMENTFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_head_browse, LAYOUT_FRAGMENTHEADBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_video, LAYOUT_FRAGMENTHISTORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_ring, LAYOUT_FRAGMENTHOMERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab, LAYOUT_FRAGMENTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_call, LAYOUT_FRAGMENTHOMETABCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_vp, LAYOUT_FRAGMENTHOMEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_recommend_static_wallpaper, LAYOUT_FRAGMENTHOTRECOMMENDSTATICWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_ring, LAYOUT_FRAGMENTLOCALRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_list, LAYOUT_FRAGMENTRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring_bill, LAYOUT_FRAGMENTRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring_history, LAYOUT_FRAGMENTRINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_recommend, LAYOUT_FRAGMENTSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_ring, LAYOUT_FRAGMENTSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_video, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simulation, LAYOUT_FRAGMENTSIMULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tiktok, LAYOUT_FRAGMENTTIKTOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_browse, LAYOUT_FRAGMENTVIDEOBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_ring, LAYOUT_FRAGMENTVIDEORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpager_tab, LAYOUT_FRAGMENTWALLPAGERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper_video, LAYOUT_FRAGMENTWALLPAPERVIDEO);
    // home_tab_layout maps to 104 while item_home_tab_layout, registered further down, maps to
    // 124. They are separate keys and reach separate cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar_white, LAYOUT_INCLUDETITLEBARWHITE);
    // The item_ registrations begin at index 108. Each one must also appear as a tag in
    // InnerLayoutIdLookup, or getLayoutId returns 0 for that layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_ranking_list, LAYOUT_ITEMACTIVITYRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bell_list, LAYOUT_ITEMBELLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_video, LAYOUT_ITEMCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card, LAYOUT_ITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crbt_history, LAYOUT_ITEMCRBTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crbt_tab_layout, LAYOUT_ITEMCRBTTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crbt_vp, LAYOUT_ITEMCRBTVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_ring, LAYOUT_ITEMDOWNLOADRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_video, LAYOUT_ITEMFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_ring, LAYOUT_ITEMHISTORYRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_fragment, LAYOUT_ITEMHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_layout, LAYOUT_ITEMHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_avatar_layout, LAYOUT_ITEMHOMETABAVATARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_call_layout, LAYOUT_ITEMHOMETABCALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_layout, LAYOUT_ITEMHOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab_ring_layout, LAYOUT_ITEMHOMETABRINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_vp, LAYOUT_ITEMHOMEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_recommend, LAYOUT_ITEMHOTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_recommend_static_wallpaper_layout, LAYOUT_ITEMHOTRECOMMENDSTATICWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_item_ranking_list, LAYOUT_ITEMITEMRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_ring, LAYOUT_ITEMLOCALRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_sheet, LAYOUT_ITEMMORESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_list_activity, LAYOUT_ITEMRANKLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking_list, LAYOUT_ITEMRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_listened, LAYOUT_ITEMRECENTLYLISTENED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring, LAYOUT_ITEMRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_bell, LAYOUT_ITEMRINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_list, LAYOUT_ITEMRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_discovered, LAYOUT_ITEMSEARCHDISCOVERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ring, LAYOUT_ITEMSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_video, LAYOUT_ITEMSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_timer, LAYOUT_ITEMSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_list_text, LAYOUT_ITEMSIMPLELISTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_sheet, LAYOUT_ITEMSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_list_first, LAYOUT_ITEMTABLISTFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_list_second, LAYOUT_ITEMTABLISTSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_list_second_avatar, LAYOUT_ITEMTABLISTSECONDAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vp_layout, LAYOUT_ITEMVPLAYOUT);
    // layout_banner gets index 151, just after the item_ group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner, LAYOUT_LAYOUTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_bottom_sheet_dialog, LAYOUT_MOREBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_bottom_sheet_dialog, LAYOUT_PLAYBOTTOMSHEETDIALOG);
    // The last put registers index 154. As long as no key repeats, the table then holds exactly
    // 154 entries, the capacity given to its constructor, so it never has to grow.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_income_call_video_bottom_sheet_dialog, LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG);
  }
  /**
   * Builds the binding for a single root view. The steps are: translate layoutId to a local index,
   * stop with null when that index is 0, require a non-null tag, then let the case for that index
   * compare the tag and construct the binding. Every case either returns a new object or throws,
   * so the final return null is reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not present in the table yields 0. Such an id skips the tag check entirely and
    // ends at return null without reading anything from the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to this mapper. So an untagged view paired
      // with an unknown layoutId gives null rather than an exception.
      final Object tag = view.getTag();
      // A null tag fails here with RuntimeException, before the switch, instead of with the
      // IllegalArgumentException used for wrong tags. Callers that catch only
      // IllegalArgumentException will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls String.equals on its literal with the tag as argument. So a tag that is
      // not a String, such as an Integer, is never equal and ends in that case's
      // IllegalArgumentException. The message still shows such a tag, because string concatenation
      // uses its toString.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.activity_about gives index 1, and a root view tagged
        // "layout/activity_about_0" returns a new ActivityAboutBindingImpl(component, view). The
        // component argument is handed to the constructor as received, including when it is null.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Failure trace: with the same layoutId and a tag of "layout/activity_about_1", equals
          // is false. The exception message then reads "The tag for activity_about is invalid.
          // Received: layout/activity_about_1". Only the _0 form is accepted by any case in this
          // switch.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // Index 2 accepts only "layout/activity_bind_mobile_0". The message names the layout with
        // underscores, the same spelling as the tag, not the constant's upper-case form.
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLPREVIEW: {
          if ("layout/activity_call_preview_0".equals(tag)) {
            return new ActivityCallPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_preview is invalid. Received: " + tag);
        }
        // Index 4 accepts only "layout/activity_calling_simulation_0". A view tagged for
        // activity_simulation (index 34) or fragment_simulation (index 96) fails here, because the
        // whole string must match.
        case  LAYOUT_ACTIVITYCALLINGSIMULATION: {
          if ("layout/activity_calling_simulation_0".equals(tag)) {
            return new ActivityCallingSimulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calling_simulation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELAUTORENEWAL: {
          if ("layout/activity_cancel_auto_renewal_0".equals(tag)) {
            return new ActivityCancelAutoRenewalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_auto_renewal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARD: {
          if ("layout/activity_card_0".equals(tag)) {
            return new ActivityCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKMOBILE: {
          if ("layout/activity_check_mobile_0".equals(tag)) {
            return new ActivityCheckMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_mobile is invalid. Received: " + tag);
        }
        // activity_check_permission (8) and activity_check_mobile (7) are neighbours in numbering
        // only. Each case checks its own literal, so passing either view with the other's layoutId
        // throws.
        case  LAYOUT_ACTIVITYCHECKPERMISSION: {
          if ("layout/activity_check_permission_0".equals(tag)) {
            return new ActivityCheckPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFYLIST: {
          if ("layout/activity_classify_list_0".equals(tag)) {
            return new ActivityClassifyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADRING: {
          if ("layout/activity_download_ring_0".equals(tag)) {
            return new ActivityDownloadRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORSONGSHEET: {
          if ("layout/activity_editor_song_sheet_0".equals(tag)) {
            return new ActivityEditorSongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLASHPREVIEW: {
          if ("layout/activity_flash_preview_0".equals(tag)) {
            return new ActivityFlashPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flash_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEADIMAGEBROWSE: {
          if ("layout/activity_head_image_browse_0".equals(tag)) {
            return new ActivityHeadImageBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_head_image_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTRECOMMEND: {
          if ("layout/activity_hot_recommend_0".equals(tag)) {
            return new ActivityHotRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEWPREVIEW: {
          if ("layout/activity_image_view_preview_0".equals(tag)) {
            return new ActivityImageViewPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_view_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSE: {
          if ("layout/activity_license_0".equals(tag)) {
            return new ActivityLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
        }
        // activity_login (20) and activity_sms_login (35) are separate cases. A view tagged
        // "layout/activity_sms_login_0" sent with the activity_login layoutId fails this equals
        // test and throws.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // A new binding object is created on every call and nothing is cached. Two calls with the
        // same view therefore return two distinct ActivityMainBindingImpl instances.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_mine (22) and fragment_mine (87) each build their own binding class. The index
        // chosen by layoutId, not the tag, decides which case runs; the tag only confirms or
        // rejects that choice.
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDENEW: {
          if ("layout/activity_permission_guide_new_0".equals(tag)) {
            return new ActivityPermissionGuideNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSON: {
          if ("layout/activity_person_0".equals(tag)) {
            return new ActivityPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
        }
        // activity_play_local_music (25) and activity_play_music (26) are both accepted only
        // through their exact tags. A view inflated from one cannot be bound with the other's
        // layoutId.
        case  LAYOUT_ACTIVITYPLAYLOCALMUSIC: {
          if ("layout/activity_play_local_music_0".equals(tag)) {
            return new ActivityPlayLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYMUSIC: {
          if ("layout/activity_play_music_0".equals(tag)) {
            return new ActivityPlayMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKINGLIST: {
          if ("layout/activity_ranking_list_0".equals(tag)) {
            return new ActivityRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTLYLISTENED: {
          if ("layout/activity_recently_listened_0".equals(tag)) {
            return new ActivityRecentlyListenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_listened is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // Exact matching keeps similar names apart. "layout/activity_set_password_0" begins with
        // "layout/activity_set" but is not equal to "layout/activity_set_0", so a set_password
        // view handed to this case throws instead of building an ActivitySetBindingImpl.
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        // The tag literal, the message text and the layout value all spell ringelves the same way.
        // Renaming the layout means changing this literal, the put key and the InnerLayoutIdLookup
        // entry together, or the round trip through getLayoutId stops finding this case.
        case  LAYOUT_ACTIVITYSETVIDEORINGELVES: {
          if ("layout/activity_set_video_ringelves_0".equals(tag)) {
            return new ActivitySetVideoRingelvesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_video_ringelves is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETWALLPAGER: {
          if ("layout/activity_set_wallpager_0".equals(tag)) {
            return new ActivitySetWallpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_wallpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMULATION: {
          if ("layout/activity_simulation_0".equals(tag)) {
            return new ActivitySimulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simulation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSLOGIN: {
          if ("layout/activity_sms_login_0".equals(tag)) {
            return new ActivitySmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGSHEET: {
          if ("layout/activity_song_sheet_0".equals(tag)) {
            return new ActivitySongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // activity_video_browse (38) and fragment_video_browse (99) have different tag prefixes,
        // so each is rejected by the other's case.
        case  LAYOUT_ACTIVITYVIDEOBROWSE: {
          if ("layout/activity_video_browse_0".equals(tag)) {
            return new ActivityVideoBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOLIST: {
          if ("layout/activity_video_list_0".equals(tag)) {
            return new ActivityVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // The cases are listed in numeric order, but that order has no effect on behaviour: the
        // switch jumps straight to the matching value, so a case placed anywhere else in the
        // switch would still be found.
        case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        // dialog_avatar is 43. Like every case here, it returns as soon as the tag matches, so no
        // later case is ever tested for the same call.
        case  LAYOUT_DIALOGAVATAR: {
          if ("layout/dialog_avatar_0".equals(tag)) {
            return new DialogAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAMERAPERMISSIONTIPS: {
          if ("layout/dialog_camera_permission_tips_0".equals(tag)) {
            return new DialogCameraPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_camera_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLIST: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONUPDATEINFO: {
          if ("layout/dialog_common_update_info_0".equals(tag)) {
            return new DialogCommonUpdateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_update_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATERINGBELL: {
          if ("layout/dialog_create_ring_bell_0".equals(tag)) {
            return new DialogCreateRingBellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISCOUNTEXPIRES: {
          if ("layout/dialog_discount_expires_0".equals(tag)) {
            return new DialogDiscountExpiresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discount_expires is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDE: {
          if ("layout/dialog_guide_0".equals(tag)) {
            return new DialogGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNICKNAME: {
          if ("layout/dialog_nickname_0".equals(tag)) {
            return new DialogNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nickname is invalid. Received: " + tag);
        }
        // The three dialog_permission_ layouts, 51 to 53, differ only in the middle of their tag
        // strings. Each case accepts only its own full string.
        case  LAYOUT_DIALOGPERMISSIONCALLSHOW: {
          if ("layout/dialog_permission_call_show_0".equals(tag)) {
            return new DialogPermissionCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONRINGSHOW: {
          if ("layout/dialog_permission_ring_show_0".equals(tag)) {
            return new DialogPermissionRingShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_ring_show is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIPS: {
          if ("layout/dialog_permission_tips_0".equals(tag)) {
            return new DialogPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETCALLTYPE: {
          if ("layout/dialog_set_call_type_0".equals(tag)) {
            return new DialogSetCallTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_call_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEX: {
          if ("layout/dialog_sex_0".equals(tag)) {
            return new DialogSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOSETOPEN: {
          if ("layout/dialog_to_set_open_0".equals(tag)) {
            return new DialogToSetOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_set_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKVIP: {
          if ("layout/dialog_unlock_vip_0".equals(tag)) {
            return new DialogUnlockVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_vip is invalid. Received: " + tag);
        }
        // dialog_vip, dialog_unlock_vip, activity_vip and item_vip each have their own case and
        // tag. This case accepts only "layout/dialog_vip_0".
        case  LAYOUT_DIALOGVIP: {
          if ("layout/dialog_vip_0".equals(tag)) {
            return new DialogVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
        }
        // The two dialog_yinsi layouts, confirm at 59 and new at 60, differ only in the last word
        // before the _0 suffix, and each case checks its own complete string.
        case  LAYOUT_DIALOGYINSICONFIRM: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSINEW: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        // flow_item_layout has no family prefix, but its tag is formed the same way as every
        // other: "layout/" plus the layout name plus "_0". That is the pattern every case in this
        // switch checks.
        case  LAYOUT_FLOWITEMLAYOUT: {
          if ("layout/flow_item_layout_0".equals(tag)) {
            return new FlowItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flow_item_layout is invalid. Received: " + tag);
        }
        // The first fragment_ case, index 62. Its tag keeps the full underscore-separated name,
        // "layout/fragment_base_toolbar_view_pager_0".
        case  LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER: {
          if ("layout/fragment_base_toolbar_view_pager_0".equals(tag)) {
            return new FragmentBaseToolbarViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_toolbar_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMBAR: {
          if ("layout/fragment_bottom_bar_0".equals(tag)) {
            return new FragmentBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEO: {
          if ("layout/fragment_call_video_0".equals(tag)) {
            return new FragmentCallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEOVP: {
          if ("layout/fragment_call_video_vp_0".equals(tag)) {
            return new FragmentCallVideoVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video_vp is invalid. Received: " + tag);
        }
        // fragment_crbt (66) and fragment_crbt_vp (67) share a start but not a whole string. So
        // "layout/fragment_crbt_vp_0" is rejected here.
        case  LAYOUT_FRAGMENTCRBT: {
          if ("layout/fragment_crbt_0".equals(tag)) {
            return new FragmentCrbtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crbt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRBTVP: {
          if ("layout/fragment_crbt_vp_0".equals(tag)) {
            return new FragmentCrbtVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crbt_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if ("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS: {
          if ("layout/fragment_dialog_contact_permissions_0".equals(tag)) {
            return new FragmentDialogContactPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_contact_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGBILL: {
          if ("layout/fragment_dialog_ring_bill_0".equals(tag)) {
            return new FragmentDialogRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGLIST: {
          if ("layout/fragment_dialog_ring_list_0".equals(tag)) {
            return new FragmentDialogRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETCHARGE: {
          if ("layout/fragment_dialog_set_charge_0".equals(tag)) {
            return new FragmentDialogSetChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETRING: {
          if ("layout/fragment_dialog_set_ring_0".equals(tag)) {
            return new FragmentDialogSetRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETTIMER: {
          if ("layout/fragment_dialog_set_timer_0".equals(tag)) {
            return new FragmentDialogSetTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITERING: {
          if ("layout/fragment_favorite_ring_0".equals(tag)) {
            return new FragmentFavoriteRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEVIDEO: {
          if ("layout/fragment_favorite_video_0".equals(tag)) {
            return new FragmentFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADBROWSE: {
          if ("layout/fragment_head_browse_0".equals(tag)) {
            return new FragmentHeadBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_head_browse is invalid. Received: " + tag);
        }
        // fragment_history (78), fragment_history_video (79) and fragment_ring_history (91) are
        // three separate cases. Only the string "layout/fragment_history_0" passes this one.
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYVIDEO: {
          if ("layout/fragment_history_video_0".equals(tag)) {
            return new FragmentHistoryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_video is invalid. Received: " + tag);
        }
        // fragment_home, fragment_home_ring, fragment_home_tab, fragment_home_tab_call and
        // fragment_home_vp are five separate indices, 80 to 84. The tag for one never satisfies
        // another.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERING: {
          if ("layout/fragment_home_ring_0".equals(tag)) {
            return new FragmentHomeRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETAB: {
          if ("layout/fragment_home_tab_0".equals(tag)) {
            return new FragmentHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETABCALL: {
          if ("layout/fragment_home_tab_call_0".equals(tag)) {
            return new FragmentHomeTabCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVP: {
          if ("layout/fragment_home_vp_0".equals(tag)) {
            return new FragmentHomeVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTRECOMMENDSTATICWALLPAPER: {
          if ("layout/fragment_hot_recommend_static_wallpaper_0".equals(tag)) {
            return new FragmentHotRecommendStaticWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_recommend_static_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALRING: {
          if ("layout/fragment_local_ring_0".equals(tag)) {
            return new FragmentLocalRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new FragmentMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKINGLIST: {
          if ("layout/fragment_ranking_list_0".equals(tag)) {
            return new FragmentRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGBILL: {
          if ("layout/fragment_ring_bill_0".equals(tag)) {
            return new FragmentRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGHISTORY: {
          if ("layout/fragment_ring_history_0".equals(tag)) {
            return new FragmentRingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_history is invalid. Received: " + tag);
        }
        // The four fragment_search_ layouts take 92 to 95. Each builds a different binding class,
        // so a wrong layoutId cannot quietly produce the binding for a different search screen; it
        // throws instead.
        case  LAYOUT_FRAGMENTSEARCHRECOMMEND: {
          if ("layout/fragment_search_recommend_0".equals(tag)) {
            return new FragmentSearchRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRING: {
          if ("layout/fragment_search_ring_0".equals(tag)) {
            return new FragmentSearchRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIDEO: {
          if ("layout/fragment_search_video_0".equals(tag)) {
            return new FragmentSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMULATION: {
          if ("layout/fragment_simulation_0".equals(tag)) {
            return new FragmentSimulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simulation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIKTOK: {
          if ("layout/fragment_tiktok_0".equals(tag)) {
            return new FragmentTiktokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tiktok is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOBROWSE: {
          if ("layout/fragment_video_browse_0".equals(tag)) {
            return new FragmentVideoBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEORING: {
          if ("layout/fragment_video_ring_0".equals(tag)) {
            return new FragmentVideoRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_ring is invalid. Received: " + tag);
        }
        // Example: a view tagged "layout/fragment_wallpaper_0" arriving with the
        // fragment_wallpager_tab layoutId reaches this case and throws, because the literal here
        // is "layout/fragment_wallpager_tab_0".
        case  LAYOUT_FRAGMENTWALLPAGERTAB: {
          if ("layout/fragment_wallpager_tab_0".equals(tag)) {
            return new FragmentWallpagerTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpager_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPER: {
          if ("layout/fragment_wallpaper_0".equals(tag)) {
            return new FragmentWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPERVIDEO: {
          if ("layout/fragment_wallpaper_video_0".equals(tag)) {
            return new FragmentWallpaperVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper_video is invalid. Received: " + tag);
        }
        // home_tab_layout (104) and item_home_tab_layout (124) are different layouts, and the tag
        // checked here has no item_ part.
        case  LAYOUT_HOMETABLAYOUT: {
          if ("layout/home_tab_layout_0".equals(tag)) {
            return new HomeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
        }
        // include_splash_layout_loading, include_title_bar and include_title_bar_white take 105 to
        // 107. "layout/include_title_bar_0" does not match the white variant, whose tag ends in
        // "_white_0".
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARWHITE: {
          if ("layout/include_title_bar_white_0".equals(tag)) {
            return new IncludeTitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_white is invalid. Received: " + tag);
        }
        // The item_ range begins here at 108 and runs to 150. item_activity_ranking_list is a
        // different layout from activity_ranking_list (27), even though the words overlap.
        case  LAYOUT_ITEMACTIVITYRANKINGLIST: {
          if ("layout/item_activity_ranking_list_0".equals(tag)) {
            return new ItemActivityRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBELLLIST: {
          if ("layout/item_bell_list_0".equals(tag)) {
            return new ItemBellListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bell_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLVIDEO: {
          if ("layout/item_call_video_0".equals(tag)) {
            return new ItemCallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARD: {
          if ("layout/item_card_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRBTHISTORY: {
          if ("layout/item_crbt_history_0".equals(tag)) {
            return new ItemCrbtHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crbt_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRBTTABLAYOUT: {
          if ("layout/item_crbt_tab_layout_0".equals(tag)) {
            return new ItemCrbtTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crbt_tab_layout is invalid. Received: " + tag);
        }
        // item_crbt_vp (115) and fragment_crbt_vp (67) share the crbt_vp part but not the prefix,
        // so each has its own tag and binding class.
        case  LAYOUT_ITEMCRBTVP: {
          if ("layout/item_crbt_vp_0".equals(tag)) {
            return new ItemCrbtVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crbt_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADRING: {
          if ("layout/item_download_ring_0".equals(tag)) {
            return new ItemDownloadRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_ring is invalid. Received: " + tag);
        }
        // item_favorite (117) and item_favorite_video (118) are separate cases. The shorter tag
        // does not match the longer one, and the reverse does not match either.
        case  LAYOUT_ITEMFAVORITE: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new ItemFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITEVIDEO: {
          if ("layout/item_favorite_video_0".equals(tag)) {
            return new ItemFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYRING: {
          if ("layout/item_history_ring_0".equals(tag)) {
            return new ItemHistoryRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFRAGMENT: {
          if ("layout/item_home_fragment_0".equals(tag)) {
            return new ItemHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMELAYOUT: {
          if ("layout/item_home_layout_0".equals(tag)) {
            return new ItemHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABAVATARLAYOUT: {
          if ("layout/item_home_tab_avatar_layout_0".equals(tag)) {
            return new ItemHomeTabAvatarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_avatar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABCALLLAYOUT: {
          if ("layout/item_home_tab_call_layout_0".equals(tag)) {
            return new ItemHomeTabCallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_call_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABLAYOUT: {
          if ("layout/item_home_tab_layout_0".equals(tag)) {
            return new ItemHomeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETABRINGLAYOUT: {
          if ("layout/item_home_tab_ring_layout_0".equals(tag)) {
            return new ItemHomeTabRingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab_ring_layout is invalid. Received: " + tag);
        }
        // item_home_vp (126) and item_vp_layout (150) both contain vp but are unrelated cases with
        // unrelated tags.
        case  LAYOUT_ITEMHOMEVP: {
          if ("layout/item_home_vp_0".equals(tag)) {
            return new ItemHomeVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTRECOMMEND: {
          if ("layout/item_hot_recommend_0".equals(tag)) {
            return new ItemHotRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTRECOMMENDSTATICWALLPAPERLAYOUT: {
          if ("layout/item_hot_recommend_static_wallpaper_layout_0".equals(tag)) {
            return new ItemHotRecommendStaticWallpaperLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_recommend_static_wallpaper_layout is invalid. Received: " + tag);
        }
        // The doubled item_ is part of the layout name and so part of the tag. A view tagged
        // "layout/item_ranking_list_0" arriving with this layoutId fails here, because that tag
        // belongs to index 133.
        case  LAYOUT_ITEMITEMRANKINGLIST: {
          if ("layout/item_item_ranking_list_0".equals(tag)) {
            return new ItemItemRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_item_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALRING: {
          if ("layout/item_local_ring_0".equals(tag)) {
            return new ItemLocalRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORESHEET: {
          if ("layout/item_more_sheet_0".equals(tag)) {
            return new ItemMoreSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_sheet is invalid. Received: " + tag);
        }
        // item_rank_list_activity (132) and item_activity_ranking_list (108) use similar words in
        // a different order. This literal must keep its own word order exactly.
        case  LAYOUT_ITEMRANKLISTACTIVITY: {
          if ("layout/item_rank_list_activity_0".equals(tag)) {
            return new ItemRankListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKINGLIST: {
          if ("layout/item_ranking_list_0".equals(tag)) {
            return new ItemRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLYLISTENED: {
          if ("layout/item_recently_listened_0".equals(tag)) {
            return new ItemRecentlyListenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently_listened is invalid. Received: " + tag);
        }
        // item_ring (135), item_ring_bell (136) and item_ring_list (137) follow one another. Only
        // the exact "layout/item_ring_0" is accepted by this first one.
        case  LAYOUT_ITEMRING: {
          if ("layout/item_ring_0".equals(tag)) {
            return new ItemRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGBELL: {
          if ("layout/item_ring_bell_0".equals(tag)) {
            return new ItemRingBellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGLIST: {
          if ("layout/item_ring_list_0".equals(tag)) {
            return new ItemRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHDISCOVERED: {
          if ("layout/item_search_discovered_0".equals(tag)) {
            return new ItemSearchDiscoveredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_discovered is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRING: {
          if ("layout/item_search_ring_0".equals(tag)) {
            return new ItemSearchRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIDEO: {
          if ("layout/item_search_video_0".equals(tag)) {
            return new ItemSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTIMER: {
          if ("layout/item_set_timer_0".equals(tag)) {
            return new ItemSetTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLELISTTEXT: {
          if ("layout/item_simple_list_text_0".equals(tag)) {
            return new ItemSimpleListTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_list_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGSHEET: {
          if ("layout/item_song_sheet_0".equals(tag)) {
            return new ItemSongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABLISTFIRST: {
          if ("layout/item_tab_list_first_0".equals(tag)) {
            return new ItemTabListFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_list_first is invalid. Received: " + tag);
        }
        // Index 146 goes to item_tab_list_second and 147 to item_tab_list_second_avatar, following
        // the layout names. The import list orders the two classes the other way round, which has
        // no effect.
        case  LAYOUT_ITEMTABLISTSECOND: {
          if ("layout/item_tab_list_second_0".equals(tag)) {
            return new ItemTabListSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_list_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABLISTSECONDAVATAR: {
          if ("layout/item_tab_list_second_avatar_0".equals(tag)) {
            return new ItemTabListSecondAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_list_second_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVPLAYOUT: {
          if ("layout/item_vp_layout_0".equals(tag)) {
            return new ItemVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vp_layout is invalid. Received: " + tag);
        }
        // layout_banner at 151 is the last single layout before the bottom sheet group.
        case  LAYOUT_LAYOUTBANNER: {
          if ("layout/layout_banner_0".equals(tag)) {
            return new LayoutBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner is invalid. Received: " + tag);
        }
        // The three bottom sheet dialog layouts, 152 to 154, close the switch. Each is matched
        // like the others, by its full "_0" tag.
        case  LAYOUT_MOREBOTTOMSHEETDIALOG: {
          if ("layout/more_bottom_sheet_dialog_0".equals(tag)) {
            return new MoreBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBOTTOMSHEETDIALOG: {
          if ("layout/play_bottom_sheet_dialog_0".equals(tag)) {
            return new PlayBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // The last case. The switch has no default, so a positive index without a case would fall
        // through to return null; each index from 1 to 154 has a case.
        case  LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG: {
          if ("layout/set_income_call_video_bottom_sheet_dialog_0".equals(tag)) {
            return new SetIncomeCallVideoBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_income_call_video_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId not in INTERNAL_LAYOUT_ID_LOOKUP. The view is not read on this
    // path.
    return null;
  }

  /**
   * Turns a tag string back into its R.layout value, the reverse of the tag checks above. Example:
   * "layout/dialog_guide_0" gives R.layout.dialog_guide, and passing that value to getDataBinder
   * leads to index 49 and a DialogGuideBindingImpl. A string that is not stored, such as one
   * ending in "_1", gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before the lookup. No null key is ever stored, so this gives the same 0 that a
    // lookup with null would have produced.
    if (tag == null) {
      return 0;
    }
    // get returns null for an unknown string. The conditional below turns that null into 0 before
    // the Integer is unboxed, because unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array gives null at once;
   * otherwise the first view's tag is checked as in the single-view method. The switch holds no
   * cases, so for a known layout the method ends in return null unless views[0] has a null tag,
   * which throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method. An id missing from INTERNAL_LAYOUT_ID_LOOKUP
    // gives 0 and returns null without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the other elements of the array are never read. If
      // views[0] itself is null, the getTag call throws NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every positive index passes straight through to the return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks the name up for localId in InnerBrLookup. SparseArray.get returns null for a key it
   * lacks, and only 0 is stored, so 0 gives "_all" and every other value gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding three mapper instances on each call. The list is sized for exactly
   * three and is filled in insertion order, the androidx baseAdapters mapper first. Because the
   * instances are created fresh each time, callers that keep them do not share objects between
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cstools.ali.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested static class, its static block runs when sKeys is
   * first read, on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 maps to "_all", and no other key is present.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId; like InnerBrLookup, it initializes on
   * first use. Its entries must mirror the tag literals in getDataBinder: a tag accepted there but
   * missing here makes getLayoutId return 0 for it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity 154 up to a table of 256 slots, whose resize threshold at the
     * default 0.75 load factor is 192. So all 154 puts fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(154);
    static {
      // Each entry pairs the exact tag string a case accepts with the R.layout value that selects
      // that case. For example, "layout/activity_about_0" maps to R.layout.activity_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1. A repeated string key would replace the earlier
      // value, so each tag must appear once.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_call_preview_0", R.layout.activity_call_preview);
      sKeys.put("layout/activity_calling_simulation_0", R.layout.activity_calling_simulation);
      sKeys.put("layout/activity_cancel_auto_renewal_0", R.layout.activity_cancel_auto_renewal);
      sKeys.put("layout/activity_card_0", R.layout.activity_card);
      sKeys.put("layout/activity_check_mobile_0", R.layout.activity_check_mobile);
      sKeys.put("layout/activity_check_permission_0", R.layout.activity_check_permission);
      sKeys.put("layout/activity_classify_list_0", R.layout.activity_classify_list);
      sKeys.put("layout/activity_download_ring_0", R.layout.activity_download_ring);
      sKeys.put("layout/activity_editor_song_sheet_0", R.layout.activity_editor_song_sheet);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_flash_preview_0", R.layout.activity_flash_preview);
      sKeys.put("layout/activity_head_image_browse_0", R.layout.activity_head_image_browse);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_hot_recommend_0", R.layout.activity_hot_recommend);
      sKeys.put("layout/activity_image_view_preview_0", R.layout.activity_image_view_preview);
      sKeys.put("layout/activity_license_0", R.layout.activity_license);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_permission_guide_new_0", R.layout.activity_permission_guide_new);
      sKeys.put("layout/activity_person_0", R.layout.activity_person);
      sKeys.put("layout/activity_play_local_music_0", R.layout.activity_play_local_music);
      sKeys.put("layout/activity_play_music_0", R.layout.activity_play_music);
      sKeys.put("layout/activity_ranking_list_0", R.layout.activity_ranking_list);
      sKeys.put("layout/activity_recently_listened_0", R.layout.activity_recently_listened);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_set_video_ringelves_0", R.layout.activity_set_video_ringelves);
      sKeys.put("layout/activity_set_wallpager_0", R.layout.activity_set_wallpager);
      sKeys.put("layout/activity_simulation_0", R.layout.activity_simulation);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_song_sheet_0", R.layout.activity_song_sheet);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_browse_0", R.layout.activity_video_browse);
      sKeys.put("layout/activity_video_list_0", R.layout.activity_video_list);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      // The dialog_ tags start here. Each string is the same literal its case compares against, so
      // editing one without the other breaks the round trip.
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_avatar_0", R.layout.dialog_avatar);
      sKeys.put("layout/dialog_camera_permission_tips_0", R.layout.dialog_camera_permission_tips);
      sKeys.put("layout/dialog_common_list_0", R.layout.dialog_common_list);
      sKeys.put("layout/dialog_common_update_info_0", R.layout.dialog_common_update_info);
      sKeys.put("layout/dialog_create_ring_bell_0", R.layout.dialog_create_ring_bell);
      sKeys.put("layout/dialog_discount_expires_0", R.layout.dialog_discount_expires);
      sKeys.put("layout/dialog_guide_0", R.layout.dialog_guide);
      sKeys.put("layout/dialog_nickname_0", R.layout.dialog_nickname);
      sKeys.put("layout/dialog_permission_call_show_0", R.layout.dialog_permission_call_show);
      sKeys.put("layout/dialog_permission_ring_show_0", R.layout.dialog_permission_ring_show);
      sKeys.put("layout/dialog_permission_tips_0", R.layout.dialog_permission_tips);
      sKeys.put("layout/dialog_set_call_type_0", R.layout.dialog_set_call_type);
      sKeys.put("layout/dialog_sex_0", R.layout.dialog_sex);
      sKeys.put("layout/dialog_to_set_open_0", R.layout.dialog_to_set_open);
      sKeys.put("layout/dialog_unlock_vip_0", R.layout.dialog_unlock_vip);
      sKeys.put("layout/dialog_vip_0", R.layout.dialog_vip);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      // flow_item_layout's tag keeps the same "layout/" prefix and "_0" suffix as the rest, though
      // its name has no family prefix.
      sKeys.put("layout/flow_item_layout_0", R.layout.flow_item_layout);
      sKeys.put("layout/fragment_base_toolbar_view_pager_0", R.layout.fragment_base_toolbar_view_pager);
      sKeys.put("layout/fragment_bottom_bar_0", R.layout.fragment_bottom_bar);
      sKeys.put("layout/fragment_call_video_0", R.layout.fragment_call_video);
      sKeys.put("layout/fragment_call_video_vp_0", R.layout.fragment_call_video_vp);
      sKeys.put("layout/fragment_crbt_0", R.layout.fragment_crbt);
      sKeys.put("layout/fragment_crbt_vp_0", R.layout.fragment_crbt_vp);
      sKeys.put("layout/fragment_demo_0", R.layout.fragment_demo);
      sKeys.put("layout/fragment_dialog_contact_permissions_0", R.layout.fragment_dialog_contact_permissions);
      sKeys.put("layout/fragment_dialog_ring_bill_0", R.layout.fragment_dialog_ring_bill);
      sKeys.put("layout/fragment_dialog_ring_list_0", R.layout.fragment_dialog_ring_list);
      sKeys.put("layout/fragment_dialog_set_charge_0", R.layout.fragment_dialog_set_charge);
      sKeys.put("layout/fragment_dialog_set_ring_0", R.layout.fragment_dialog_set_ring);
      sKeys.put("layout/fragment_dialog_set_timer_0", R.layout.fragment_dialog_set_timer);
      sKeys.put("layout/fragment_favorite_ring_0", R.layout.fragment_favorite_ring);
      sKeys.put("layout/fragment_favorite_video_0", R.layout.fragment_favorite_video);
      sKeys.put("layout/fragment_head_browse_0", R.layout.fragment_head_browse);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_history_video_0", R.layout.fragment_history_video);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_ring_0", R.layout.fragment_home_ring);
      sKeys.put("layout/fragment_home_tab_0", R.layout.fragment_home_tab);
      sKeys.put("layout/fragment_home_tab_call_0", R.layout.fragment_home_tab_call);
      sKeys.put("layout/fragment_home_vp_0", R.layout.fragment_home_vp);
      sKeys.put("layout/fragment_hot_recommend_static_wallpaper_0", R.layout.fragment_hot_recommend_static_wallpaper);
      sKeys.put("layout/fragment_local_ring_0", R.layout.fragment_local_ring);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_ranking_list_0", R.layout.fragment_ranking_list);
      sKeys.put("layout/fragment_ring_bill_0", R.layout.fragment_ring_bill);
      sKeys.put("layout/fragment_ring_history_0", R.layout.fragment_ring_history);
      sKeys.put("layout/fragment_search_recommend_0", R.layout.fragment_search_recommend);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_ring_0", R.layout.fragment_search_ring);
      sKeys.put("layout/fragment_search_video_0", R.layout.fragment_search_video);
      sKeys.put("layout/fragment_simulation_0", R.layout.fragment_simulation);
      sKeys.put("layout/fragment_tiktok_0", R.layout.fragment_tiktok);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/fragment_video_browse_0", R.layout.fragment_video_browse);
      sKeys.put("layout/fragment_video_ring_0", R.layout.fragment_video_ring);
      sKeys.put("layout/fragment_wallpager_tab_0", R.layout.fragment_wallpager_tab);
      sKeys.put("layout/fragment_wallpaper_0", R.layout.fragment_wallpaper);
      sKeys.put("layout/fragment_wallpaper_video_0", R.layout.fragment_wallpaper_video);
      // home_tab_layout's tag is registered separately from "layout/item_home_tab_layout_0"
      // further down; each maps to its own layout value.
      sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
      sKeys.put("layout/include_title_bar_white_0", R.layout.include_title_bar_white);
      // The item_ tags begin here and run to item_vp_layout, matching the 43 item_ cases in
      // getDataBinder.
      sKeys.put("layout/item_activity_ranking_list_0", R.layout.item_activity_ranking_list);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_bell_list_0", R.layout.item_bell_list);
      sKeys.put("layout/item_call_video_0", R.layout.item_call_video);
      sKeys.put("layout/item_card_0", R.layout.item_card);
      sKeys.put("layout/item_crbt_history_0", R.layout.item_crbt_history);
      sKeys.put("layout/item_crbt_tab_layout_0", R.layout.item_crbt_tab_layout);
      sKeys.put("layout/item_crbt_vp_0", R.layout.item_crbt_vp);
      sKeys.put("layout/item_download_ring_0", R.layout.item_download_ring);
      sKeys.put("layout/item_favorite_0", R.layout.item_favorite);
      sKeys.put("layout/item_favorite_video_0", R.layout.item_favorite_video);
      sKeys.put("layout/item_history_ring_0", R.layout.item_history_ring);
      sKeys.put("layout/item_home_fragment_0", R.layout.item_home_fragment);
      sKeys.put("layout/item_home_layout_0", R.layout.item_home_layout);
      sKeys.put("layout/item_home_tab_avatar_layout_0", R.layout.item_home_tab_avatar_layout);
      sKeys.put("layout/item_home_tab_call_layout_0", R.layout.item_home_tab_call_layout);
      sKeys.put("layout/item_home_tab_layout_0", R.layout.item_home_tab_layout);
      sKeys.put("layout/item_home_tab_ring_layout_0", R.layout.item_home_tab_ring_layout);
      sKeys.put("layout/item_home_vp_0", R.layout.item_home_vp);
      sKeys.put("layout/item_hot_recommend_0", R.layout.item_hot_recommend);
      sKeys.put("layout/item_hot_recommend_static_wallpaper_layout_0", R.layout.item_hot_recommend_static_wallpaper_layout);
      sKeys.put("layout/item_item_ranking_list_0", R.layout.item_item_ranking_list);
      sKeys.put("layout/item_local_ring_0", R.layout.item_local_ring);
      sKeys.put("layout/item_more_sheet_0", R.layout.item_more_sheet);
      sKeys.put("layout/item_rank_list_activity_0", R.layout.item_rank_list_activity);
      sKeys.put("layout/item_ranking_list_0", R.layout.item_ranking_list);
      sKeys.put("layout/item_recently_listened_0", R.layout.item_recently_listened);
      sKeys.put("layout/item_ring_0", R.layout.item_ring);
      sKeys.put("layout/item_ring_bell_0", R.layout.item_ring_bell);
      sKeys.put("layout/item_ring_list_0", R.layout.item_ring_list);
      sKeys.put("layout/item_search_discovered_0", R.layout.item_search_discovered);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_search_ring_0", R.layout.item_search_ring);
      sKeys.put("layout/item_search_video_0", R.layout.item_search_video);
      sKeys.put("layout/item_set_timer_0", R.layout.item_set_timer);
      sKeys.put("layout/item_simple_list_text_0", R.layout.item_simple_list_text);
      sKeys.put("layout/item_song_sheet_0", R.layout.item_song_sheet);
      sKeys.put("layout/item_tab_list_first_0", R.layout.item_tab_list_first);
      sKeys.put("layout/item_tab_list_second_0", R.layout.item_tab_list_second);
      sKeys.put("layout/item_tab_list_second_avatar_0", R.layout.item_tab_list_second_avatar);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/item_vip_0", R.layout.item_vip);
      sKeys.put("layout/item_vp_layout_0", R.layout.item_vp_layout);
      sKeys.put("layout/layout_banner_0", R.layout.layout_banner);
      sKeys.put("layout/more_bottom_sheet_dialog_0", R.layout.more_bottom_sheet_dialog);
      sKeys.put("layout/play_bottom_sheet_dialog_0", R.layout.play_bottom_sheet_dialog);
      // The last entry brings the table to 154 tags, one for each case in the single-view
      // getDataBinder, as long as no string repeats.
      sKeys.put("layout/set_income_call_video_bottom_sheet_dialog_0", R.layout.set_income_call_video_bottom_sheet_dialog);
    }
  }
}

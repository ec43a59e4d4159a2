/*
 * Checks layout resources in two passes under Robolectric. First, every layout in R.layout is
 * inflated into a throwaway FrameLayout, apart from the name-filtered library ones, so any layout
 * that throws while inflating fails the test. Then each CASTS entry names a layout and the ids in
 * it whose views must exist and be instances of the listed class. type() turns the short class
 * names in CASTS into Class objects, and all ids are read from R.layout and R.id by reflection. A
 * renamed or removed id therefore fails with NoSuchFieldException rather than an assertion. A few
 * checks by tag and by root type follow, and then two resource ids are pinned.
 */
package com.selrano.fantasydeportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Every layout inflates, and holds each view the code looks up, of the type the code casts it to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest extends AppTestBase {

    /** Layout, then id=type for each view the code casts ("." stands for this package). */
    private static final String[] CASTS = {
            "activity_detail content=FrameLayout loading_spinner_overlay=android.view.ViewGroup",
            "activity_login content=FrameLayout loading_spinner_overlay=android.view.ViewGroup login_toolbar=.widget.AppToolbar",
            "activity_main loading_spinner_overlay=android.view.ViewGroup",
            "article_image article_image=ImageView",
            "article_related_item image=ImageView overlay_image=ImageView timestamp=TextView title=TextView",
            "article_slideshow article_image=ImageView",
            "article_video article_image=ImageView",
            "fragment_article ad_article_end=.view.FreewheelAdView article_body_content=android.view.ViewGroup article_date=TextView article_lead_content=android.view.ViewGroup article_main_scrollview=android.support.v4.widget.NestedScrollView article_related_items=android.view.ViewGroup article_source=TextView article_title=TextView related_title=TextView",
            "fragment_link_account associate_email=EditText associate_hello=TextView",
            "fragment_login email=EditText login_social_login=.widget.SocialLogin password=EditText register_button=TextView signin_button=TextView waiting_social_login=.view.WaitingSocialLogin",
            "fragment_my_team_list my_team_list_ad=.view.FreewheelAdView player_group_defender=.view.PlayersGroup player_group_forward=.view.PlayersGroup player_group_goalkeeper=.view.PlayersGroup player_group_midfield=.view.PlayersGroup",
            "fragment_news news_container=android.support.v4.widget.SwipeRefreshLayout news_list_container=android.support.v7.widget.RecyclerView news_progress=ProgressBar",
            "fragment_overview english_language=TextView english_title=TextView register_button=TextView signin_button=TextView spanish_language=TextView spanish_title=TextView",
            "fragment_pitch pitch_layout=RelativeLayout",
            "fragment_register birthdate=EditText confirm_password=EditText email=EditText password=EditText register_button=TextView register_confirm=CheckBox register_scroll=ScrollView register_social_login=.widget.SocialLogin register_terms=TextView register_title=TextView username=EditText waiting_social_login=.view.WaitingSocialLogin",
            "fragment_slideshow bottom_ui=android.view.ViewGroup caption=TextView count=TextView credit=TextView slideshow=.view.SlideShowViewPager",
            "fragment_slideshow_ad slide_show_ad=.view.FreewheelAdView",
            "fragment_slideshow_image slide_show_ad=.view.FreewheelAdView slide_show_image=ImageView slide_show_progressbar=ProgressBar",
            "fragment_team team_toolbar=.widget.TeamToolbar team_viewpager=android.support.v4.view.ViewPager",
            "fragment_transfers filter_all=.widget.TransferTab filter_defenders=.widget.TransferTab filter_forwards=.widget.TransferTab filter_goalkeepers=.widget.TransferTab filter_midfielders=.widget.TransferTab stats_spinner=Spinner teams_spinner=Spinner transfer_added_players=android.view.ViewGroup transfer_dropped_players=android.view.ViewGroup transfer_player_list=android.support.v7.widget.RecyclerView transfer_toolbar=.widget.TransferToolbar value_spinner=Spinner",
            "fragment_webview webview=android.webkit.WebView",
            "list_captain_item captain_icon=ImageView captain_info_selected=TextView captain_info_unselected=TextView captain_name_selected=TextView captain_name_unselected=TextView",
            "list_news_item news_date=TextView news_image=ImageView news_slideshow_icon=ImageView news_title=TextView news_video_icon=ImageView",
            "list_player player_add_button=ImageView player_add_disabled_button=ImageView player_cancel_button=ImageView player_form_value=TextView player_name=TextView player_next_value=TextView player_points=TextView player_points_title=TextView player_points_total=TextView player_price=TextView player_remove_button=ImageView player_swap_button=ImageView player_team=TextView player_team_logo=ImageView",
            "playerlist_player player_form_value=TextView player_name=TextView player_next_value=TextView player_points=TextView player_points_total=TextView player_price=TextView player_team=TextView player_team_logo=ImageView",
            "popup_pick_captain captain_player_list=android.support.v7.widget.RecyclerView",
            "popup_player player_actions_player_name=TextView player_actions_team_name=TextView",
            "popup_substitution_list substitution_player_list=android.support.v7.widget.RecyclerView substitution_title=TextView",
            "toolbar_main toolbar_action=TextView toolbar_title=TextView toolbar_title_center=TextView toolbar_toolbar=android.support.v7.widget.Toolbar",
            "toolbar_team team_toolbar_formation_spinner=Spinner team_toolbar_ranking=TextView team_toolbar_remaining=TextView team_toolbar_subtitle2=TextView team_toolbar_title2=TextView team_toolbar_title_spinner=Spinner team_toolbar_total_points=TextView team_toolbar_total_ranking=TextView",
            "toolbar_transfer transfer_toolbar_budget=TextView transfer_toolbar_formation=TextView transfer_toolbar_incomplete=TextView transfer_toolbar_remaining=TextView transfer_toolbar_removed1=TextView transfer_toolbar_removed2=TextView transfer_toolbar_removed_title=TextView transfer_toolbar_subtitle2=TextView transfer_toolbar_time_left_title=TextView transfer_toolbar_transfer_count=TextView",
            "transfer_confirm_player confirm_playername=TextView confirm_playerposition=TextView confirm_playerteam=TextView",
            "view_loading_spinner loading_progressbar=ProgressBar",
            "view_player_group expand_icon=ImageView group_count=TextView group_title=TextView player_container=android.view.ViewGroup",
            "view_splash_screen splash_screen_ad=.view.FreewheelAdView splash_screen_container=android.view.ViewGroup splash_screen_logo=ImageView splash_screen_sponsored_by=TextView"
    };

    /**
     * Resolves a CASTS type name in one of three ways. A leading dot is appended to the app
     * package, so ".view.PlayersGroup" becomes com.selrano.fantasydeportes.view.PlayersGroup. A
     * name that holds a dot is taken as fully qualified. A bare name such as ImageView is looked
     * up in android.widget. An unknown name throws ClassNotFoundException, which fails the test.
     */
    private static Class<?> type(String name) throws ClassNotFoundException {
        if (name.startsWith(".")) {
            return Class.forName("com.selrano.fantasydeportes" + name);
        }
        // The dot test runs only after the leading-dot case is ruled out, so
        // "android.view.ViewGroup" is kept as it is while "TextView" becomes
        // android.widget.TextView.
        return Class.forName(name.contains(".") ? name : "android.widget." + name);
    }

    @Test
    public void everyLayoutInflatesWithTheViewsTheCodeCasts() throws Exception {
        // The inflater takes its context from a fully set-up AppCompatActivity, so every view is
        // built under that activity's theme.
        Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // getFields returns every public static layout id in R.layout, library layouts merged into
        // the app's R among them, which is why the name filter below skips the abc_,
        // select_dialog, support_simple and notification ones.
        for (Field field : R.layout.class.getFields()) {
            if (field.getName().startsWith("abc_") || field.getName().contains("notification")
                    || field.getName().startsWith("select_dialog") || field.getName().startsWith("support_simple")) {
                continue;
            }
            // Each layout is inflated into a fresh FrameLayout with attachToRoot true, so layouts
            // whose root is a merge tag, which need a parent and attachment, inflate as well. An
            // exception here stops the whole test.
            inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
        }
        for (String entry : CASTS) {
            // parts[0] is the layout name and every later part is id=type. The split is on a
            // single space, so an entry must not contain doubled spaces.
            String[] parts = entry.split(" ");
            // When attaching, inflate returns the parent FrameLayout, so root is the wrapper and
            // findViewById searches the whole inflated tree.
            View root = inflater.inflate((Integer) R.layout.class.getField(parts[0]).get(null), new FrameLayout(activity), true);
            for (int i = 1; i < parts.length; i++) {
                String[] cast = parts[i].split("=");
                // getField throws NoSuchFieldException for an id that no longer exists, so that
                // case fails before the null assertion is reached.
                View view = root.findViewById((Integer) R.id.class.getField(cast[0]).get(null));
                assertNotNull(parts[0] + " lacks " + cast[0], view);
                // isInstance accepts subclasses, so a view whose class extends the listed type
                // passes. On failure the message names the class actually found.
                assertTrue(parts[0] + ": " + cast[0] + " is " + view.getClass().getName(), type(cast[1]).isInstance(view));
            }
        }
        // template_player is inflated with no parent, so its own root is returned. Its views are
        // checked by tag, because the pitch helpers in MyTeamJobsTest find player views through
        // the "name" and "container" tags.
        View template = inflater.inflate(R.layout.template_player, null);
        assertTrue(template.findViewWithTag("name") instanceof com.selrano.fantasydeportes.widget.TextView);
        assertTrue(template.findViewWithTag("container") instanceof com.selrano.fantasydeportes.view.PlayerTemplateView);
        View transfers = inflater.inflate(R.layout.fragment_transfers, null);
        // The goalkeeper filter tab must carry the tag "gk" as set in the layout.
        assertEquals("gk", transfers.findViewById(R.id.filter_goalkeepers).getTag());
        // These two layouts are inflated without a parent, so the assertions check the root view's
        // own class.
        assertTrue(inflater.inflate(R.layout.transfer_spinner_item, null) instanceof android.widget.TextView);
        assertTrue(inflater.inflate(R.layout.template_pitch_left_ad, null) instanceof com.selrano.fantasydeportes.view.FreewheelAdView);
        // Two string resource ids are compared with exact values, so a resource change that
        // renumbers them fails here.
        assertEquals(0x7f0800ec, R.string.app_name);
        assertEquals(0x7f080126, R.string.selrano_secret_key);
    }
}

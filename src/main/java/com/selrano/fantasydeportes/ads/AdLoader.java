package com.selrano.fantasydeportes.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.FantasyDeportesApplication;
import com.selrano.fantasydeportes.admanager.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Class responsible for encapsulating the work of displaying and formatting ads through Freewheel.
 * Since the google advertising id should be included in the Freewheel ad call, a follow-up call
 * may be executed once the id is available.
 * <p/>
 * The AdLoader may be reused by changing the site section id or slot id, and should be used to
 * wrap a UI container whenever ads should be shown.
 */
public class AdLoader {

    /**
     * Tag shared by AdIdBridge, AdLoadedListener and AdSlotDisplayer so all ad logging appears
     * under one name.
     */
    static final String LOG_TAG = AdLoader.class.getSimpleName();
    private final Activity activity;

    // The Android Ad Id given to the device, which comes from Google.
    String advertisingId;

    // True when attempts have been made to fetch the google advertising id (not a guarantee it was
    // fetched. Check advertisingId for that)
    boolean advertisingIdReady = false;

    // True when retrying the ad load call once the advertising id is ready is needed.
    boolean loadPending = false;

    // The listener of the pending load, handed on when it is replayed.
    AdResultListener pendingListener;

    /**
     * Held in a field so the bridge stays reachable for as long as this loader is.
     */
    private AdIdListener advertisingIdListener;

    // Targeting parts collected via builder
    private List<String> targetingParts = new ArrayList<>();
    private IAdContext adContext;

    /**
     * True after a new site section id is set; the next ready loadAd clears it, builds a new
     * context and submits a request.
     */
    private boolean siteSectionChanged = false;

    private String customSiteSectionId;
    String siteSectionId;
    private String slotId;

    // The current container for the ad
    ViewGroup container;

    /*package*/
    AdLoader(Activity activity) {
        this.activity = activity;
        // The bridge writes advertisingId and advertisingIdReady on this loader when the id result
        // arrives; until then loadAd only marks the load as pending.
        this.advertisingIdListener = new AdIdBridge(this);

        FantasyDeportesApplication.getAdIdProvider().addListener(this.advertisingIdListener);
    }

    /**
     * Add a size to the freewheel targeting string to allow for the ad to be of a particular
     * dimension.
     */
    /*package*/
    void addSize(int width, int height) {
        // Each size becomes one "width,height" entry, e.g. addSize(300, 250) adds "300,250".
        // Entries are never removed and are only read when a new context is created.
        targetingParts.add(Integer.toString(width) + "," + Integer.toString(height));
    }

    /**
     * Hook up the current freewheel ISlot to the container and play it.
     */
    /*package*/
    void displayAd(AdResultListener listener, Boolean isLarge) {
        // A context, a non-empty site section and a container are all required, so calling this
        // before the first load completes only logs.
        if (adContext == null || TextUtils.isEmpty(siteSectionId) || container == null) {
            Log.w(LOG_TAG, "Cannot update ad slot. Ad context: " + adContext + ", siteSectionId: " +
                    siteSectionId + ", slotLayout: " + container);
            return;
        }

        // The lookup must use the same resolved id that createAdContext gave the slot, or no slot
        // is found.
        ISlot slot = adContext.getSlotByCustomId(
                resolveSiteSectionId(siteSectionId));

        if (slot != null) {
            // This code must be run on main ui thread in order to work!
            container.post(new AdSlotDisplayer(this, slot, listener, isLarge));
        } else {
            Log.w(LOG_TAG, "Cannot display loaded ad - ISlot was null for custom id: " + resolveSiteSectionId(siteSectionId));
        }
    }

    /**
     * Set the slot id to use for this ISlot
     */
    /*package*/ final void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Set a custom site section id. If set, it is used instead of the site section id as the
     * custom id of the ad slot.
     */
    /*package*/ final void setCustomSiteSectionId(String customSiteSectionId) {
        this.customSiteSectionId = customSiteSectionId;
    }

    /**
     * Returns the custom site-section id if set, otherwise the given one.
     */
    private String resolveSiteSectionId(String actualSiteSectionId) {
        // An empty custom id counts as unset.
        if (!TextUtils.isEmpty(customSiteSectionId)) {
            return customSiteSectionId;
        }
        return actualSiteSectionId;
    }


    /**
     * Creates a new IAdContext, or returns null if no ad manager is available.
     */
    private IAdContext createAdContext(String siteSection) {

        IAdContext context = null;
        IAdManager adManager = FantasyDeportesApplication.getAdTargetingProvider().getAdManager();
        if (adManager != null) {

            // Build the targeting string
            String targetingStr = "";
            // Entries are joined with "|", e.g. ["300,250", "728,90"] gives "300,250|728,90".
            for (int i = 0; i < targetingParts.size(); i++) {
                targetingStr += targetingParts.get(i);
                if (i < targetingParts.size() - 1) {
                    targetingStr += "|";
                }
            }

            // With no sizes added, null is passed instead of an empty string.
            if (TextUtils.isEmpty(targetingStr)) {
                targetingStr = null;
            }

            context = adManager.newContext();
            IConstants constants = context.getConstants();

            final String mrmConfig = AppConfig.getInstance().getMrmProfile("prod");
            context.setProfile(mrmConfig, null, null, null);

            // advertisingId is null here when the fetch failed.
            Map<String, String> targetingParams =
                    FantasyDeportesApplication.getAdTargetingProvider().getTargetingParams(advertisingId);
            for (Map.Entry<String, String> param : targetingParams.entrySet()) {
                context.addKeyValue(param.getKey(), param.getValue());
            }

            // The site section keeps the actual id even when the slot uses the custom one.
            context.setSiteSection(siteSection, 0, 0, 0, 0);

            // Add a site section non-temporal slot which is needed by initial ad.
            context.addSiteSectionNonTemporalSlot(resolveSiteSectionId(siteSection), slotId, 0, 0, null, true, null, null,
                    constants.SLOT_OPTION_INITIAL_AD_STAND_ALONE(), targetingStr);

            context.setActivity(activity);
        }

        return context;
    }

    /**
     * Sometimes this code might be run before the google advertising id is ready - therefore a load
     * might be required again once it is.
     */
    public void loadAd() {
        loadAd(null);
    }

    public void setContainer(ViewGroup container) {
        // Compared by reference; setting the same container again does nothing, while a new one
        // immediately shows the loaded slot in it.
        if (this.container != container) {
            this.container = container;
            displayAd(null, null);
        }
    }

    /**
     * Requests a new ad when the site section changed, otherwise displays the loaded one. The load
     * is deferred until the google advertising id is ready.
     */
    public void loadAd(AdResultListener listener) {
        // A pending load is later replayed by AdIdBridge with the listener given here.
        if (!advertisingIdReady) {
            Log.d(LOG_TAG, "Loading Freewheel ad later, no google ad id yet!");
            loadPending = true;
            pendingListener = listener;
        } else if (this.siteSectionChanged) {
            this.siteSectionChanged = false;
            this.loadPending = false;
            adContext = this.createAdContext(this.siteSectionId);
            if (adContext != null) {
                IConstants constants = adContext.getConstants();
                adContext.addEventListener(constants.EVENT_REQUEST_COMPLETE(),
                        new AdLoadedListener(this, listener));

                // Request the ad now
                adContext.submitRequest(10.0);
            } else {
                Log.w(LOG_TAG, "Could not create ad context. Is FreewheelAdManager initialized?");
            }
        } else {
            this.displayAd(listener, false);
        }
    }

    public void setSiteSectionId(String siteSectionId) {
        // Null-safe comparison; setting the current id again keeps the loaded context.
        if (this.siteSectionId == null || !this.siteSectionId.equals(siteSectionId)) {
            this.siteSectionId = siteSectionId;
            this.siteSectionChanged = true;
            Log.d(LOG_TAG, "Site section id changed: " + this.siteSectionId);
        }
    }

}

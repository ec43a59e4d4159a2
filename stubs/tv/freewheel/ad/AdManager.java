/*
 * Keeps one shared manager whose contexts record slots and listeners; submitRequest builds each
 * slot's placeholder view on the main thread, then fires the request-complete listeners, and play
 * only makes those placeholders visible.
 */
package tv.freewheel.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Stand-in for FreeWheel's ad manager (an ad service that can't be had here). A request fills each
 * slot with one placeholder ad, a grey box marked "Ad" of the slot's first size, when the manager
 * has a server and a network and the context a profile and a site section; otherwise the slot
 * stays empty. The request-complete listeners run on the main thread either way.
 */
public class AdManager implements IAdManager {

    private static AdManager instance;

    private final Context context;
    private String server;
    private int network;

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    @Override
    public void setServer(String url) {
        server = url;
    }

    @Override
    public void setNetwork(int networkId) {
        network = networkId;
    }

    @Override
    public int getVersion() {
        return 0x06000000;
    }

    @Override
    public IAdContext newContext() {
        return new AdContext();
    }

    private static final IConstants CONSTANTS = new IConstants() {
        @Override
        public int SLOT_OPTION_INITIAL_AD_STAND_ALONE() {
            return 1;
        }

        @Override
        public String EVENT_REQUEST_COMPLETE() {
            return "requestComplete";
        }
    };

    private class AdContext implements IAdContext {
        private final Map<String, Slot> slots = new LinkedHashMap<>();
        private final Map<String, List<IEventListener>> listeners = new HashMap<>();
        private final Map<String, String> keyValues = new HashMap<>();
        private String profile;
        private String siteSection;
        private Activity activity;

        @Override
        public IConstants getConstants() {
            return CONSTANTS;
        }

        @Override
        public void setProfile(String profile, String globalProfile, String fallbackProfile, String customProfile) {
            this.profile = profile;
        }

        @Override
        public void addKeyValue(String key, String value) {
            // Key-values are stored but never sent or read in this stub, whereas FreeWheel adds
            // them to the ad request.
            keyValues.put(key, value);
        }

        @Override
        public void setSiteSection(String id, int random, int networkId, int idType, int fallbackId) {
            siteSection = id;
        }

        @Override
        public void addSiteSectionNonTemporalSlot(String customId, String adUnit, int width, int height, String slotProfile,
                boolean acceptCompanion, String initialAdOption, String acceptContentType, int slotOption,
                String compatibleDimensions) {
            if (compatibleDimensions != null) {
                String[] size = compatibleDimensions.split("\\|")[0].split(",");
                width = Integer.parseInt(size[0].trim());
                height = Integer.parseInt(size[1].trim());
            }
            slots.put(customId, new Slot(width, height));
        }

        @Override
        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void addEventListener(String eventType, IEventListener listener) {
            if (!listeners.containsKey(eventType)) {
                listeners.put(eventType, new ArrayList<IEventListener>());
            }
            listeners.get(eventType).add(listener);
        }

        @Override
        public void submitRequest(double timeoutSeconds) {
            // The timeout is ignored and nothing is fetched here, unlike FreeWheel, which sends
            // the request to its ad server and stops waiting after that many seconds.
            final boolean served = server != null && network > 0 && profile != null && siteSection != null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (Slot slot : slots.values()) {
                        slot.fill(activity != null ? activity : context, served);
                    }
                    final String type = CONSTANTS.EVENT_REQUEST_COMPLETE();
                    IEvent event = new IEvent() {
                        @Override
                        public String getType() {
                            return type;
                        }
                    };
                    List<IEventListener> complete = listeners.get(type);
                    if (complete != null) {
                        for (IEventListener listener : new ArrayList<>(complete)) {
                            listener.run(event);
                        }
                    }
                }
            });
        }

        @Override
        public ISlot getSlotByCustomId(String customId) {
            return slots.get(customId);
        }
    }

    private static class Slot implements ISlot {
        private final int width;
        private final int height;
        private final List<View> ads = new ArrayList<>();
        private FrameLayout base;

        Slot(int width, int height) {
            this.width = width;
            this.height = height;
        }

        void fill(Context context, boolean served) {
            base = new FrameLayout(context);
            ads.clear();
            if (served) {
                TextView ad = new TextView(context);
                ad.setText("Ad");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.rgb(96, 96, 96));
                ad.setVisibility(View.INVISIBLE);
                base.addView(ad, new FrameLayout.LayoutParams(dip(context, width), dip(context, height)));
                ads.add(ad);
            }
        }

        private static int dip(Context context, int dp) {
            return dp <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        @Override
        public ViewGroup getBase() {
            return base;
        }

        @Override
        public void play() {
            for (View ad : ads) {
                ad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public List<?> getAdInstances() {
            return ads;
        }
    }
}

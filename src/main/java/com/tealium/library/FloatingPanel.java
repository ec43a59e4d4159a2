package com.tealium.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A draggable, resizable panel which collapses into a launcher icon.
 */
@SuppressLint("ViewConstructor")
final class FloatingPanel extends RelativeLayout implements View.OnClickListener, View.OnTouchListener,
                ViewTreeObserver.OnGlobalLayoutListener, TabListener, PanelListener {
        /** The threshold a user needs to touch up the icon in for it to open the panel */
        private final int                     dragThreshold;
        /** The expanded default width of the panel */
        private final int                     expandedWidth;
        /** The expanded default height of the panel */
        private final int                     expandedHeight;
        /** The collapsed default size of the panel */
        private final int                     collapsedSize;
        /** The list of panel based tabs, setup by the constructor */
        private final List<TabItem>           primaryTabs;
        /**
         * The secondary tabs; together with primaryTabs they are passed to the log button each
         * time the panel expands.
         */
        private final List<TabItem>           secondaryTabs;
        /** The configuration of the panel */
        private final PanelConfig             config;
        /** Whether the panel is current expanded or collapsed */
        PanelMode                  mode;
        /** The tab bar the user is currently viewing */
        TabBar                     tabBar;

        /**
         * The view that last requested a tab through onTabSelected. It is held weakly so the panel
         * does not keep that view alive. A cleared reference falls back to the overview tab on
         * expand.
         */
        private WeakReference<View>           anchorRef;
        /**
         * One controller for the panel's whole lifetime. It is reset when state is saved and when
         * the panel is closed.
         */
        private final PageController          pageController;

        /**
         * These buttons exist only while expanded: collapse sets them all to null and expand
         * creates them again, so check the mode before using them.
         */
        private ToolbarButton                 overviewButton;
        private ToolbarButton                 viewButton;
        private ElementButton                 elementButton;
        private LogButton                     logButton;
        private ToolsButton                   toolsButton;

        /** The current size of the view */
        final Point                           expandedSize;
        /** The top left point of the view */
        final Point                           position;
        /** The touch down point in the view */
        private final Point                   touchDownPoint;
        /** The previous X/Y raw screen values */
        private float                         lastRawX;
        /**
         * Updated on each handled move, so every move applies only the change since the previous
         * event, not since touch down.
         */
        private float                         lastRawY;
        /** The last parent view width so that we can compute landscape/portrait changes */
        private int                           lastParentWidth = 0;

        /**
         * The panel starts with a null mode, and the first centerInParent call collapses it. Sizes
         * are converted from dip once here; e.g. 256dp is 512px at density 2.
         */
        FloatingPanel(List<TabItem> primaryTabs,
                                  List<TabItem> secondaryTabs,
                                  ContextHolder contextHolder,
                                  PanelConfig panelConfig) {
                super(contextHolder.getContext());
                this.config = panelConfig;

                /* Set default values */
                this.expandedWidth = ViewUtils.dipToPixels(this, 256);
                this.expandedHeight = ViewUtils.dipToPixels(this, 256);
                // If the finger moves less than this between down and up, it counts as a tap on
                // the collapsed icon rather than a drag.
                this.dragThreshold = ViewUtils.dipToPixels(this, 3);
                this.collapsedSize = ViewUtils.dipToPixels(this, 50);

                this.pageController = new PageController(contextHolder);

                /* Set the panel based tabs */
                this.primaryTabs = primaryTabs;
                this.secondaryTabs = secondaryTabs;

                /* Set default structures */
                this.touchDownPoint = new Point();
                this.expandedSize = new Point();
                this.position = new Point();

                /* Set layout params */
                this.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
                this.setPadding(0, 0, 0, 0);

                /* Observe layout changes */
                this.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        /**
         * Changes the panel's position.
         * @param x The x in pixels
         * @param y The y in pixels
         */
        final void setPosition(int x, int y) {
                // Position is kept in step with the margins because dragging and onGlobalLayout
                // read position, not the layout params.
                this.position.set(x, y);

                // The cast relies on the FrameLayout params set in the constructor. The margins
                // place the panel's top-left corner inside its parent.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
                params.leftMargin = x;
                params.topMargin = y;

                this.setLayoutParams(params);
        }

        /**
         * Collapses the panel into a launcher icon.
         * @param animate Whether to apply a scale animation on the panel collapsing into the icon
         */
        private void collapse(boolean animate) {
                // Does nothing if already collapsed. A null mode, on the first call, still
                // collapses.
                if (mode != PanelMode.COLLAPSED) {
                        /* Change the mode */
                        mode = PanelMode.COLLAPSED;

                        /* Reset frequently changing fields */
                        overviewButton = null;
                        viewButton = null;
                        elementButton = null;
                        logButton = null;
                        toolsButton = null;
                        tabBar = null;

                        /* Create the icon */
                        CollapsedIcon image = new CollapsedIcon(getContext(), this.collapsedSize);

                        // When animating, the icon is only added by CollapseAnimationListener
                        // after the animation ends, so the panel stays empty while it shrinks.
                        if (animate) {
                                /* Determine scaling values */
                                float scaleX = ((float) expandedSize.x / (float) collapsedSize);
                                // The starting scale makes the shrunk view look its old size; e.g.
                                // a 512px panel and a 100px icon start at 5.12 and scale down to
                                // 1. The 0,0 pivot keeps the top-left corner fixed.
                                float scaleY = ((float) expandedSize.y / (float) collapsedSize);

                                /* Remove all other views */
                                this.removeAllViews();

                                /* Set the size to the expected icon size */
                                setSize(collapsedSize, collapsedSize);

                                /* Setup the animation */
                                ScaleAnimation animation = new ScaleAnimation(scaleX, 1.0f, scaleY, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
                                animation.setDuration(500L);
                                animation.setAnimationListener(new CollapseAnimationListener(this, image));

                                /* Start the animation */
                                this.startAnimation(animation);
                        } else {
                                /* Remove all other views */
                                this.removeAllViews();

                                /* Add the icon */
                                this.addView(image);

                                /* Set the size for the icon */
                                this.setSize(collapsedSize, collapsedSize);
                        }
                }
        }

        /**
         * Updates the current size of the panel.
         * @param expandedWidth The new width
         * @param expandedHeight The new height
         */
        private void setSize(int expandedWidth, int expandedHeight) {
                /* Limit the width and height to their minimums if expanded */
                if (mode == PanelMode.EXPANDED) {
                        // While expanded, the size never drops below the defaults; e.g. asking for
                        // 300x600 with a 512px minimum gives 512x600. Collapsed sizes are used as
                        // given, which lets the icon be smaller.
                        this.expandedSize.set(expandedWidth < this.expandedWidth ? this.expandedWidth : expandedWidth, expandedHeight < this.expandedHeight ? this.expandedHeight : expandedHeight);
                } else
                        this.expandedSize.set(expandedWidth, expandedHeight);

                /* Update the size */
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
                params.width = expandedSize.x;
                params.height = expandedSize.y;

                this.setLayoutParams(params);
        }

        /**
         * Restores a panel's persisted state.
         * @param state The state to restore
         */
        private void restoreState(PanelState state) {
                // Only expanded states carry a size and tab to apply. A null or collapsed state
                // changes nothing here.
                if (state != null && state.mode == PanelMode.EXPANDED) {
                        this.setSize(state.size.x, state.size.y);

                        if (state.tab != null) {
                                // The saved tab is selected through onClick, the same way a tap
                                // would select it.
                                switch (state.tab) {
                                case ELEMENT:
                                        this.onClick(elementButton);
                                        break;
                                case LOG:
                                        this.onClick(logButton);
                                        break;
                                case OVERVIEW:
                                        this.onClick(overviewButton);
                                        break;
                                case TOOLS:
                                        this.onClick(toolsButton);
                                        break;
                                case VIEW:
                                        this.onClick(viewButton);
                                        break;
                                default:
                                        break;
                                }
                        }
                }
        }

        /**
         * Expands and creates the view.
         * @param state The state to restore, if any
         */
        private void expand(PanelState state) {
                // Does nothing if already expanded. A null mode does not count as collapsed, so no
                // expand animation runs from it.
                if (mode != PanelMode.EXPANDED) {
                        /* Check if we were exiting out of a collapsed state */
                        boolean wasCollapsed = mode == PanelMode.COLLAPSED;

                        /* Change the mode */
                        this.mode = PanelMode.EXPANDED;

                        /* Clear out all old views */
                        this.removeAllViews();

                        /* Create the views */
                        final Context context = getContext();
                        // Every child gets its own id from IdSource, and later views are placed
                        // relative to earlier ids. The creation order therefore matters.
                        final IdSource idSource = new IdSource();
                        final PaintDrawable pd = new PaintDrawable(Color.rgb(64, 64, 64));
                        pd.setCornerRadius(10);
                        ViewUtils.setBackgroundCompat(this, pd);
                        final CloseButton closeButton = new CloseButton(context, idSource.nextId());
                        closeButton.setOnClickListener(this);

                        final MinimizeButton minimizeButton = new MinimizeButton(context, idSource.nextId());
                        minimizeButton.setOnClickListener(this);

                        final ResizeHandle resizeHandle = new ResizeHandle(context, idSource.nextId());

                        // Each toolbar button is placed relative to the one before it: overview
                        // after the close button, then view, element, log and tools in turn.
                        this.overviewButton = ToolbarButton.createOverview(context, idSource.nextId(), closeButton.getId());
                        this.overviewButton.setOnClickListener(this);

                        this.viewButton = ToolbarButton.createView(context, idSource.nextId(), overviewButton.getId());
                        this.viewButton.setOnClickListener(this);

                        this.elementButton = new ElementButton(context, idSource.nextId(), this.viewButton.getId());
                        this.elementButton.setOnClickListener(this);

                        /* Register the element button with the dispatcher */
                        Dispatcher.subscribe(this.elementButton);

                        this.logButton = LogButton.create(context,
                                                                                idSource.nextId(),
                                                                                this.elementButton.getId(), primaryTabs, secondaryTabs);
                        this.logButton.setOnClickListener(this);

                        this.toolsButton = new ToolsButton(context, idSource.nextId(),
                                                                                        logButton.getId(), config);
                        this.toolsButton.setOnClickListener(this);

                        // An invisible 37dp touch target over the bottom-right corner. Its touches
                        // go to onTouch, which resizes the panel.
                        final View handle = new View(context);
                        final int size = ViewUtils.dipToPixels(handle, 37);
                        final int margin = ViewUtils.dipToPixels(handle, 5);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                        params.setMargins(margin, margin, margin, margin);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                        handle.setLayoutParams(params);
                        handle.setOnTouchListener(this);

                        this.tabBar = new TabBar(context, overviewButton.getId(),
                                                                        resizeHandle.getId());

                        this.addView(closeButton);
                        this.addView(minimizeButton);
                        this.addView(new TitleLabel(context, closeButton.getId(),
                                                                        minimizeButton.getId()));
                        this.addView(resizeHandle);
                        this.addView(overviewButton);
                        this.addView(viewButton);
                        this.addView(elementButton);
                        this.addView(logButton);
                        this.addView(toolsButton);
                        this.addView(tabBar);
                        // Added last, so it lies above the other children and gets touches in the
                        // bottom-right corner first.
                        this.addView(handle);

                        /* Initialize */
                        if (state != null)
                                this.restoreState(state);
                        else {
                                // With no saved state, start at the default size. Open the element
                                // tab for the anchor view if there is one, otherwise the overview
                                // tab.
                                this.setSize(expandedWidth, expandedHeight);

                                View view = anchorRef == null ? null : anchorRef.get();

                                /* Perform a click on the tab button if we're coming from an element tap */
                                onClick(view == null ? overviewButton : elementButton.findTabFor(view));

                                /* If previously collapsed, run the expand animation */
                                if (wasCollapsed) {
                                        // Growth starts from icon size; e.g. a 100px icon
                                        // expanding to a 512px panel begins at about 0.195.
                                        float scaleX = (float) collapsedSize / (float) this.expandedWidth;
                                        float scaleY = (float) collapsedSize / (float) this.expandedWidth;

                                        ScaleAnimation animation = new ScaleAnimation(scaleX, 1.0f, scaleY, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
                                        animation.setDuration(500L);
                                        this.startAnimation(animation);
                                }
                        }
                }
        }

        /**
         * Persists the panel's current state as an object.
         * @return The current state
         */
        final PanelState saveState() {
                // The state is captured before the tab selection is cleared, so it still records
                // the selected tab.
                final PanelState state = new PanelState(this);

                // tabBar is null while collapsed.
                if(mode == PanelMode.EXPANDED) {
                        tabBar.select(null);
                }
                this.pageController.reset();


                return state;
        }

        /**
         * Handles applying a panel state to this view.
         * @param state The state to apply
         */
        final void applyState(PanelState state) {
                if (state != null) {
                        // Position is stored as a fraction of the root view's size and scaled back
                        // here; e.g. 0.25 of a 1080px width gives x 270.
                        View view = ViewHelper.findRootView(this);

                        if (view != null) {
                                /* Size already computed */
                                if (view.getWidth() > 0)
                                        this.setPosition((int) (view.getWidth() * state.location.x), (int) (view.getHeight() * state.location.y));
                                else {
                                        /* Find out when size values are computed and apply the state then */
                                        final ViewTreeObserver observer = view.getViewTreeObserver();
                                        // The root width is 0 before the first layout, so
                                        // positioning waits for a global layout pass. The listener
                                        // removes itself after one call.
                                        observer.addOnGlobalLayoutListener(new SizeRestoreListener(this, view, state));
                                }
                        }

                        // A change of mode rebuilds or collapses the view. If the panel is already
                        // expanded, only the size and tab are applied again.
                        if (state.mode == PanelMode.EXPANDED && mode != PanelMode.EXPANDED) {
                                /* Expand and restore state */
                                this.expand(state);
                        } else if (state.mode == PanelMode.COLLAPSED && mode != PanelMode.COLLAPSED)
                                /* Collapse and don't animate */
                                this.collapse(false);
                        else if (state.mode == PanelMode.EXPANDED)
                                /* Already expanded, restore the state */
                                this.restoreState(state);
                }
        }

        /**
         * Refreshes the expanded view.
         */
        @Override
        public final void refresh() {
                // Off the main thread, the refresh is posted through the Dispatcher handler and
                // this method runs again from there.
                if (!ViewHelper.isMainThread()) {
                        Dispatcher.getHandler().post(new PostedRefreshRunnable(this));
                } else {
                        // tabBar is null while collapsed, so a refresh then does nothing.
                        if (tabBar != null)
                                tabBar.refresh();
                }
        }

        /**
         * Gets the panel's page controller.
         * @return {@link PageController}
         */
        final PageController getPageController() {
                return this.pageController;
        }

        /**
         * Centers the view in its parent.
         */
        final void centerInParent() {
                // Does nothing until attached, because the parent's size is needed.
                if (this.getParent() != null) {
                        /* If this is the initial center call, mode will be null, just collapse it */
                        if (mode == null)
                                this.collapse(false);

                        View parent = (View) this.getParent();
                        // On the first call the panel was just collapsed, so it is centred at icon
                        // size; e.g. a 1080x1920 parent and a 100px icon give (490, 910).
                        int x = (int) ((float) parent.getWidth() / 2.0f - (float) expandedSize.x / 2.0f);
                        int y = (int) ((float) parent.getHeight() / 2.0f
                                        - (float) expandedSize.y / 2.0f);

                        this.setPosition(x, y);
                }
        }

        /**
         * Responds to taps on the panel's buttons.
         * @param view The view tapped
         */
        @Override
        public final void onClick(View view) {
                // Views other than these three, including null, are ignored. Close shrinks the
                // panel toward its top-left corner and removes it from its parent when the
                // animation ends.
                if (view instanceof MinimizeButton) {
                        /* Collapse the panel */
                        this.collapse(true);
                } else if (view instanceof CloseButton) {
                        /* Clean up and remove from view */
                        this.pageController.reset();

                        /* Setup animation */
                        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
                        animation.setDuration(500L);
                        animation.setAnimationListener(new RemoveOnAnimationEndListener(this));

                        /* Start the animation */
                        this.startAnimation(animation);
                } else if (view instanceof LogButton) {
                        this.tabBar.select((LogButton) view);
                }
        }

        /**
         * Invoked to handle dynamic size changes in the parent view which are required for updating the child view accordingly.
         */
        @Override
        public final void onGlobalLayout() {
                // Only a change in the parent's width, such as a rotation, triggers clamping;
                // height-only changes are ignored. lastParentWidth starts at 0, so the first
                // layout with a parent always clamps.
                ViewGroup parent = (ViewGroup) this.getParent();

                if (parent != null && lastParentWidth != parent.getWidth()) {
                        /* Update size */
                        lastParentWidth = parent.getWidth();

                        /* Compute bounds */
                        int maxX = lastParentWidth - this.getWidth();
                        // Keeps the whole panel inside the parent; e.g. a 1920px-wide parent and a
                        // 512px panel allow x from 0 to 1408.
                        int maxY = parent.getHeight() - this.getHeight();

                        /* Make sure the new position is within the bounds of the screen */
                        if (this.position.x < 0)
                                this.position.x = 0;
                        else if (this.position.x > maxX)
                                this.position.x = maxX;

                        if (this.position.y < 0)
                                this.position.y = 0;
                        else if (this.position.y > maxY)
                                this.position.y = maxY;

                        /* Update position within parent */
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
                        params.leftMargin = this.position.x;
                        params.topMargin = this.position.y;
                        // Top-left gravity makes the margins count from the parent's top-left
                        // corner.
                        params.gravity = Gravity.TOP + Gravity.LEFT;

                        this.setLayoutParams(params);
                }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
                // Handles touches on the resize handle. ACTION_DOWN falls through into ACTION_MOVE
                // with a zero change, so a down only applies the clamped size again.
                switch (event.getActionMasked()) {
                /* Record press start point */
                case MotionEvent.ACTION_DOWN:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        /* Update the view's size to match the resize operation */
                case MotionEvent.ACTION_MOVE:
                        // Width grows by the finger's horizontal movement since the last event;
                        // e.g. 512 + 30 gives 542.
                        float width = this.expandedSize.x + event.getRawX() - this.lastRawX;
                        float height = this.expandedSize.y + event.getRawY() - this.lastRawY;

                        /* Limit the width and height to their minimums */
                        setSize(width < this.expandedWidth ? this.expandedWidth : (int) width,
                                        height < this.expandedHeight ? this.expandedHeight : (int) height);

                        this.lastRawX = event.getRawX();
                        this.lastRawY = event.getRawY();
                        break;
                }

                // Consuming every event keeps the gesture on the handle, so the panel itself does
                // not drag.
                return true;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouchEvent(MotionEvent event) {
                super.onTouchEvent(event);

                switch (event.getActionMasked()) {
                /* Record press start point */
                case MotionEvent.ACTION_DOWN:
                        this.touchDownPoint.set((int) event.getRawX(), (int) event.getRawY());
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        break;
                /* Check for single touch */
                case MotionEvent.ACTION_UP:
                        // A tap opens the icon only if the finger stays within dragThreshold of
                        // where it went down. The check uses the last move position, not the up
                        // event's coordinates.
                        if (this.mode == PanelMode.COLLAPSED &&
                                        Math.abs(this.touchDownPoint.x - this.lastRawX) < this.dragThreshold &&
                                        Math.abs(this.touchDownPoint.y - this.lastRawY) < this.dragThreshold)
                                /* Expand the view */
                                this.expand(null);
                        break;
                        /* Update the view's position within its parent to match the drag operation */
                case MotionEvent.ACTION_MOVE:
                        // Truncating to int drops sub-pixel motion. Because lastRawX/Y only change
                        // when a change is non-zero, small moves add up until they reach a whole
                        // pixel.
                        int deltaX = (int) (event.getRawX() - lastRawX);
                        int deltaY = (int) (event.getRawY() - lastRawY);

                        /* Don't redraw if the user hasn't moved */
                        if (deltaX != 0 || deltaY != 0) {
                                this.position.x += deltaX;
                                this.position.y += deltaY;
                                this.lastRawX = event.getRawX();
                                this.lastRawY = event.getRawY();
                                this.setPosition(this.position.x, this.position.y);
                        }
                        break;
                }

                // Consuming every event makes sure the later move and up events of the gesture are
                // delivered here.
                return true;
        }

        /**
         * Callback responding to a view being selected.
         * @param view the view selected
         */
        @Override
        public final void onTabSelected(View view) {
                // Off the main thread, the call is posted through the Dispatcher handler and
                // handled from there.
                if (!ViewHelper.isMainThread())
                        Dispatcher.getHandler().post(new PostedViewClickRunnable(this, view));
                else {
                        // Stored before expanding so expand(null) can open the element tab for
                        // this view. With a null mode, nothing further happens.
                        anchorRef = new WeakReference<View>(view);
                        if (mode == PanelMode.COLLAPSED) {
                                this.expand(null);
                        }else if (this.mode == PanelMode.EXPANDED) {
                                this.onClick(elementButton.findTabFor(view));
                        }
                }
        }

}

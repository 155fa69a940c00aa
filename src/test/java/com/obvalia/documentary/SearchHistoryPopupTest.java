/*
 * Checks that SearchHistoryPopup puts the adapter passed to its constructor into the
 * rv_search_history list of its content view and that the list lays out that adapter's rows once
 * the popup is shown.
 */
package com.obvalia.documentary;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvalia.module_planhall.R;
import com.obvalia.module_planhall.popup.SearchHistoryPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obvalia.testing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * SearchHistoryPopup shows the adapter it is given in the RecyclerView it binds
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryPopupTest {

    @Test
    public void showsTheGivenAdapterInItsList() {
        // A real activity is built and set up because the popup needs an attached window to show
        // on its anchor.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        // A three-row adapter whose rows are plain TextViews reading "历史" plus their position.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("历史" + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };

        SearchHistoryPopup popup = new SearchHistoryPopup(activity, 600, ViewGroup.LayoutParams.WRAP_CONTENT, adapter);
        // The list gets its children only once the popup is shown and laid out.
        popup.showOnAnchor(anchor, 2, 3, 0, 0);
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_search_history);
        // The same adapter object must be set, not a copy of it.
        assertSame(adapter, list.getAdapter());
        // Rows appear only after a layout pass, so the test waits for all three children.
        await(() -> list.getChildCount() == 3);
        View second = list.getChildAt(1);
        // The child at index 1 is bound with position 1.
        assertEquals("历史1", ((TextView) second).getText().toString());
    }
}

/*
 * Lets the user toggle push notification tags for one sport: game start, game end and breaking
 * news. Each tag name is the configured oemId, an underscore and the sport id from the arguments,
 * followed by an AirshipManager key. The switches start from the tags AirshipManager already
 * holds. Toggles are only collected in a set, which is synced and sent to the server once, when
 * the view is destroyed.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.application.manager.impl.AirshipManager;
import com.garlavo.collegesports.ui.fragment.CSBaseFragment;
import com.garlavo.framework.application.manager.ConfigurationManager;

import java.util.HashSet;

public class SportPushNotificationFragment extends CSBaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Argument key for the sport id; newInstance sets it and onViewCreated reads it.
     */
    private static final String PARAM_SPORT_ID = "param_sport_id";

    private String mTagPrefix;

    /**
     * Pending changes: an added tag appears as its name and a removed tag as its name prefixed
     * with "-"; each toggle removes the opposite entry, so each switch has at most one entry.
     */
    private HashSet<String> mTagsHashSet = new HashSet<>();

    public static SportPushNotificationFragment newInstance(String sportId) {
        SportPushNotificationFragment fragment = new SportPushNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SPORT_ID, sportId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_notification_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTagPrefix = ConfigurationManager.NLConfigurations.getParam("oemId");
        // Without arguments the prefix is the oemId alone; with sport id 7 it becomes the oemId
        // followed by "_7".
        if(getArguments() != null)
            mTagPrefix += "_" + getArguments().getString(PARAM_SPORT_ID);
        initComponent(view);
    }

    private void initComponent(View view) {
        Switch switchGamestart = (Switch) view.findViewById(R.id.sw_game_start);
        Switch switchGameend = (Switch) view.findViewById(R.id.sw_game_end);
        Switch switchBreakingNews = (Switch) view.findViewById(R.id.sw_breaking_news);

        // Checked states are set before the listeners are attached, so the starting values are not
        // recorded as changes.
        switchGamestart.setChecked(AirshipManager.getDefault().hasTag(mTagPrefix + AirshipManager.KEY_GAME_START));
        switchGameend.setChecked(AirshipManager.getDefault().hasTag(mTagPrefix + AirshipManager.KEY_GAME_END));
        switchBreakingNews.setChecked(AirshipManager.getDefault().hasTag(mTagPrefix + AirshipManager.KEY_BN));
        switchGamestart.setOnCheckedChangeListener(this);
        switchGameend.setOnCheckedChangeListener(this);
        switchBreakingNews.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            case R.id.sw_game_start:{
                // Turning a switch off and then on again leaves the positive tag in the set, so a
                // change is still sent even though the final state matches the start.
                if(isChecked) {
                    mTagsHashSet.add(mTagPrefix + AirshipManager.KEY_GAME_START);
                    mTagsHashSet.remove("-" + mTagPrefix + AirshipManager.KEY_GAME_START);
                } else {
                    mTagsHashSet.add("-" + mTagPrefix + AirshipManager.KEY_GAME_START);
                    mTagsHashSet.remove(mTagPrefix + AirshipManager.KEY_GAME_START);
                }
            }
                break;
            case R.id.sw_game_end:{
                if(isChecked) {
                    mTagsHashSet.add(mTagPrefix + AirshipManager.KEY_GAME_END);
                    mTagsHashSet.remove("-" + mTagPrefix + AirshipManager.KEY_GAME_END);
                } else {
                    mTagsHashSet.add("-" + mTagPrefix + AirshipManager.KEY_GAME_END);
                    mTagsHashSet.remove(mTagPrefix + AirshipManager.KEY_GAME_END);
                }
            }
                break;
            case R.id.sw_breaking_news:{
                if(isChecked) {
                    mTagsHashSet.add(mTagPrefix + AirshipManager.KEY_BN);
                    mTagsHashSet.remove("-" + mTagPrefix + AirshipManager.KEY_BN);
                } else {
                    mTagsHashSet.add("-" + mTagPrefix + AirshipManager.KEY_BN);
                    mTagsHashSet.remove(mTagPrefix + AirshipManager.KEY_BN);
                }
            }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Nothing is sent when no switch was touched; otherwise the pending set is synced and
        // pushed before the view goes away.
        if(mTagsHashSet.size() > 0) {
            AirshipManager.getDefault().syncTags(mTagsHashSet);
            AirshipManager.getDefault().sendTagsToServer();
        }
        super.onDestroyView();
    }
}

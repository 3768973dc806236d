package com.garlavo.collegesports.dp.impl;

import com.garlavo.collegesports.CSConstants_Common;
import com.garlavo.collegesports.bean.ScheduleRange;
import com.garlavo.collegesports.dp.CSDataProvider;
import com.garlavo.collegesports.dp.CSDataProviderCallback;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The seasons and their games: {"games": [{"season", "date", "opponent", "result"}]}.
 */
public class ScheduleDP extends CSDataProvider {

    /**
     * A season starts in July, so before July the current season is last year's. The first
     * season is the "startSeason" param of the schedule feed.
     */
    public ScheduleRange getScheduleRange(int year, int month) {
        final int current = month >= Calendar.JULY ? year : year - 1;
        final int start = Integer.parseInt(NLConfigurations.getParam(CSConstants_Common.NLID_FEED_SCHEDULE, "startSeason"));
        return new ScheduleRange(start, current);
    }

    /**
     * Reports the season's games as rows of text: date, opponent and result.
     */
    public void loadSchedule(CSDataProviderCallback<List<String>> callback, final String season) {
        loadFeed(NLConfigurations.getUrl(CSConstants_Common.NLID_FEED_SCHEDULE), callback, new Parser<List<String>>() {
            @Override
            public List<String> parse(JSONObject json) throws JSONException {
                JSONArray games = json.getJSONArray("games");
                List<String> result = new ArrayList<>();
                for (int i = 0; i < games.length(); i++) {
                    JSONObject game = games.getJSONObject(i);
                    if (season.equals(game.optString("season"))) {
                        result.add(game.optString("date") + "  " + game.optString("opponent") + "  " + game.optString("result"));
                    }
                }
                return result;
            }
        });
    }
}

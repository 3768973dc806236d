/*
 * Collects the string keys the app shares: identifiers for remote feeds and services, preference
 * keys, the names under which managers are registered and looked up, page names and intent extra
 * names. Manager keys are used in two places, by bindManager at startup and by getManager in each
 * manager's getDefault, so both sides must use the same constant. The class is abstract and only
 * declares constants on top of BaseConstants, so it serves as a namespace and is never
 * instantiated.
 */
package com.garlavo.collegesports;

import com.garlavo.framework.BaseConstants;

public abstract class CSConstants_Common extends BaseConstants {
    /**
     * Value prefixes are not uniform. NLID_SERVICE_REPORT and NLID_SERVICE_OEMS start with
     * nl.college rather than nl.service, so code should use these constants rather than build the
     * strings from a pattern.
     */
    public static final String NLID_SERVICE_SPONSER_LOGO = "nl.service.sponser.logo";
    public static final String NLID_SERVICE_STADIUM = "nl.service.stadium";
    public static final String NLID_SERVICE_FOURSQUARE = "nl.service.college.foursquare";
    public static final String NLID_SERVICE_AUTHORIZATION = "nl.service.college.authorization";
    public static final String NLID_SERVICE_SHARE = "nl.service.college.share";
    public static final String NLID_SERVICE_WEATHER = "nl.service.college.weather";
    public static final String NLID_SERVICE_REPORT = "nl.college.service.report";
    public static final String NLID_SERVICE_OEMS="nl.college.feed.oems";

    /**
     * Feed identifiers. A constant's name and its value do not always mirror each other;
     * NLID_FEED_SCHOOLS, for example, holds the school.mapping value. Refer to the constant, not
     * the literal.
     */
    public static final String NLID_FEED_NEWS = "nl.college.feed.news";
    public static final String NLID_FEED_TWITTER = "nl.college.feed.twitter";
    public static final String NLID_FEED_INSTAGRAM = "nl.college.feed.instagram";
    public static final String NLID_FEED_ADS = "nl.college.feed.ads";
    public static final String NLID_FEED_LATEST = "nl.college.feed.latest";
    public static final String NLID_FEED_LIVE = "nl.college.feed.live";
    public static final String NLID_FEED_SCHEDULE = "nl.college.feed.schedule";
    public static final String NLID_FEED_GAME_DAY = "nl.college.feed.gameDay";
    public static final String NLID_FEED_STANDINGS = "nl.college.feed.standings";
    public static final String NLID_FEED_ALBUMS = "nl.college.feed.albums";
    public static final String NLID_FEED_PHOTOS = "nl.college.feed.photos";
    public static final String NLID_FEED_VIDEOS = "nl.college.feed.videos";
    public static final String NLID_FEED_ONDEMAND = "nl.college.feed.ondemand";
    public static final String NLID_FEED_PLAYERS = "nl.college.feed.players";
    public static final String NLID_FEED_STATS = "nl.college.feed.stats";
    public static final String NLID_FEED_SPROTS = "nl.college.feed.sprots";
    public static final String NLID_FEED_SCHOOLS = "nl.college.feed.school.mapping";
    public static final String NLID_FEED_VENUES = "nl.college.feed.venues";

    /**
     * NLID_SERVICE_CUSTOM_TAB sits with the service names but carries a feed-style value, like the
     * related-content and school-logo keys next to it.
     */
    public static final String NLID_FEED_RELATED_CONTENTS = "nl.college.feed.news.related";
    public static final String NLID_SERVICE_CUSTOM_TAB = "nl.college.feed.custom.tab";
    public static final String NLID_FEED_SCHOOL_LOGO = "nl.college.feed.school.logo";

    public static final String NLID_FEED_IMAGE_PATH = "nl.college.image.path";
    public static final String NLID_FEED_VIDEO_PATH = "nl.college.video.path";

    /**
     * Preference keys under the app.settings prefix for values stored on the device, such as the
     * chosen sport, the font size and account tokens.
     */
    public static final String SETTINGS_SPORT_ID = "app.settings.sport_id";
    public static final String SETTINGS_FONT_SIZE = "app.settings.font_size";
    public static final String SETTINGS_AUTHORIZATION_TOKEN = "app.settings.authorization.token";
    /**
     * This is a String.format pattern whose %d takes an integer. For example, 2 yields
     * app.settings.authorization.username.item2, giving a distinct key for each index.
     */
    public static final String SETTINGS_AUTHORIZATION_USERNAME_FORMAT = "app.settings.authorization.username.item%d";
    public static final String SETTINGS_FOURSQUARE_TOKEN = "app.settings.foursquare_token";
    public static final String SETTINGS_FOURSQUARE_USER_NAME="app.settings.foursquare_user_name";

    /**
     * CONTENT_CUSTOM_MENU lacks the app.content prefix that its neighbour uses. The exact value is
     * the key.
     */
    public static final String CONTENT_ARTICLES = "app.content.articles";
    public static final String CONTENT_CUSTOM_MENU = "content_custom_menu";

    /**
     * Every key in this group is bound in CSApplication.onBindManagers and read back by getDefault
     * methods such as those of AirshipManager and FlavorsManager. Changing a value therefore
     * changes both sides at once.
     */
    public static final String MANAGER_AUTHENTICATION = "app.manager.authentication";
    public static final String MANAGER_FLAVORS = "app.manager.flavors";
    public static final String MANAGER_ADVERTISEMENT = "app.manager.advertisement";
    public static final String MANAGER_TIME = "app.manager.time";
    public static final String MANAGER_SCHOOLS = "app.manager.schools";
    public static final String MANAGER_SPORTS = "app.manager.sports";
    public static final String MANAGER_FONT_SIZE = "app.manager.font_size";
    public static final String MANAGER_STADIUM_MOBILE = "app.manager.stadium_mobile";
    public static final String MANAGER_FOURSQUARE = "app.manager.foursquare";
    public static final String MANAGER_OEMS="app.manager.oems";
    public static final String MANAGER_AIRSHIP="app.manager.airship";

    public static final String ACTION_ALERT="com.garlavo.collegesports.alert.NOTIFICATION";

    public static final String PAGE_NEWS = "NewsPage";
    public static final String PAGE_ON_DEMAND = "OnDemandPage";

    public static final String TABS_STATS = "app.tabs.stats";
    public static final String TABS_SOCIAL = "app.tabs.social";
    public static final String TABS_ROSTERS = "app.tabs.rosters";
    public static final String TABS_ROSTERS_NUMBERED = "app.tabs.rosters_numbered";
    public static final String TABS_FACILITIES = "app.tabs.facilities";

    /**
     * Intent extra names are fully qualified with the app's package prefix, so they cannot clash
     * with extras added by other components to the same Intent.
     */
    public static final String EXTRA_SPORT_ID="com.garlavo.collegesports.intent.extra.SPORT_ID";
    public static final String EXTRA_MENU="com.garlavo.collegesports.intent.extra.MENU";
    public static final String EXTRA_PAGE="com.garlavo.collegesports.intent.extra.PAGE";
    public static final String EXTRA_ALERT="com.garlavo.collegesports.intent.extra.ALERT";
    public static final String EXTRA_ALERT_MESSAGE="com.garlavo.collegesports.intent.extra.ALERT_MESSAGE";
    public static final String EXTRA_ADVERTISEMENT_ENABLED="com.garlavo.collegesports.intent.extra.ADVERTISEMENT_ENABLED";



}

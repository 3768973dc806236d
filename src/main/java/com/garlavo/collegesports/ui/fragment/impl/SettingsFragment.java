/*
 * Settings screen that wires each option row to an action. Most rows report a command code to the
 * host through FragmentCallback, while the account, Foursquare, terms, FAQ, feedback and
 * powered-by rows act directly through AuthenticationManager, FoursquareManager, a browser or
 * email. Which sections appear depends on flags read when the view is created: whether the
 * Foursquare service is enabled, the alert flavor, and whether login and upgrade are requested.
 * The account label, logout loading strip and Foursquare login/logout rows are kept current by
 * listeners registered in onViewCreated and removed in onDestroyView; each listener ignores its
 * event arguments and re-reads state from the managers. The screen also shows a version line built
 * from the package version name and the device id.
 */
package com.garlavo.collegesports.ui.fragment.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavo.android.collegesports.basename.R;
import com.garlavo.collegesports.application.manager.impl.AuthenticationManager;
import com.garlavo.collegesports.application.manager.impl.FlavorsManager;
import com.garlavo.collegesports.application.manager.impl.FoursquareManager;
import com.garlavo.collegesports.bean.BrowserOptions;
import com.garlavo.collegesports.ui.fragment.CSBaseFragment;
import com.garlavo.collegesports.ui.widget.StretchLayout;
import com.garlavo.collegesports.util.CommonUtil;
import com.garlavo.common.util.DeviceUtil;
import com.garlavo.common.util.FragmentUtil;
import com.garlavo.framework.application.manager.ConfigurationManager.NLConfigurations;
import com.garlavo.framework.ui.assist.AlertDialogHelper;
import com.garlavo.framework.ui.util.NLViews;

public class SettingsFragment extends CSBaseFragment {

    /**
     * Command codes passed to FragmentCallback.onSettingsSelected; the host decides what each one
     * opens.
     */
    public static final int COMMAND_GAME_ALERTS = 1;

    public static final int COMMAND_ACCOUNT_LOGIN = 2;

    public static final int COMMAND_UPGRADE = 3;

    public static final int COMMAND_SAVED_ITEMS = 4;

    public static final int COMMAND_SHARE = 5;

    public static final int COMMAND_LOGIN_TO_FOURSQUARE = 6;

    public static final int COMMAND_PUSH_NOTIFICATIONS = 7;

    /**
     * Account row label; it is assigned only when login is requested, and onAccountChanged touches
     * it only under the same check.
     */
    private TextView mAccount;

    /**
     * Expanded while a logout is in progress and collapsed otherwise.
     */
    private StretchLayout mStretchLogoutLoading;

    /**
     * Both Foursquare rows are looked up only when the Foursquare service is enabled;
     * FoursquareManager.isAuthorized decides which one is shown and which is hidden.
     */
    private View mLoginToFoursquare;

    private View mLogoutOfFoursquare;

    private FragmentCallback mFragmentCallback;

    /**
     * Implemented by whichever host FragmentUtil.getCallback resolves in onAttach; it receives the
     * COMMAND_ constants.
     */
    public static interface FragmentCallback {
        public void onSettingsSelected(int commandCode);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is cleared in onDetach, and onSettingsSelected skips the call while it is
        // null, so clicks after detach are dropped.
        mFragmentCallback = FragmentUtil.getCallback(this, FragmentCallback.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the sports action while settings are shown; the null check covers menus that lack
        // that item.
        final MenuItem menuItem = menu.findItem(R.id.app_actionbar_menu_sports);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponent sets the account and Foursquare rows from the current state before the
        // listeners below are registered. Later changes then arrive through the listeners.
        initComponent(view);
        AuthenticationManager authenticationManager = AuthenticationManager.getDefault();
        authenticationManager.registerOnLogoutListener(mOnLogoutListener);
        authenticationManager.registerOnAuthenticationChangedListener(mOnAuthenticationChangedListener);

        FoursquareManager.getDefault().registerOnFoursquareAccountChangedListener(
                mOnFoursquareAccountChangedListener);
    }

    private void initComponent(View view) {
        NLViews.setOnClickListener(view.findViewById(R.id.settings_game_alerts), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_share), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_notifications), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_account), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_upgrade), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_saved_items), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_tos), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_faq), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_feedback), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_powered_by), mOnClickListener);
        NLViews.setOnClickListener(view.findViewById(R.id.settings_login_to_foursquare), mOnClickListener);

        // The Foursquare logout row asks for confirmation first; only the positive button calls
        // FoursquareManager.logout, so cancelling leaves the account as it is.
        NLViews.setOnClickListener(view.findViewById(R.id.settings_logout_of_foursquare), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.FOURSQUARE_LOGOUT_ALERT_TITLE);
                String message = getString(R.string.FOURSQUARE_LOGOUT_ALERT_MESSAGE);
                AlertDialogHelper.show(new AlertDialogHelper(getActivity(), title, message) {
                    @Override
                    public String getPositiveButton(Resources resources) {
                        return resources.getString(R.string.APP_DIALOG_BUTTON_OK);
                    }

                    @Override
                    public String getNegativeButton(Resources resources) {
                        return resources.getString(R.string.ALERT_EDIT_BOTTOM_ICON_CANCEL);
                    }

                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog) {
                        FoursquareManager.getDefault().logout();
                    }
                });
            }
        });

        // The version format takes the app version name and the device id, each replaced by
        // "Unknown" when it is not available.
        String version = getResources().getString(R.string.SETTINGS_LABEL_VERSION_FORMAT, generateVersion(),
                generateDeviceId());
        NLViews.setText(view.findViewById(R.id.settings_version), version);

        // When the service is disabled the whole Foursquare section is hidden and its row fields
        // stay unassigned; when it is enabled, the first login or logout row is set right away.
        boolean foursquareServiceEnabled = FoursquareManager.getDefault().isFoursquareServiceEnabled();
        NLViews.setVisible(view.findViewById(R.id.settings_foursquare), foursquareServiceEnabled);

        if (foursquareServiceEnabled) {
            mLoginToFoursquare = view.findViewById(R.id.settings_login_to_foursquare);
            mLogoutOfFoursquare = view.findViewById(R.id.settings_logout_of_foursquare);
            onFoursquareAccountChanged();
        }

        // The push notifications row is shown only for the alert flavor.
        boolean isAlert = FlavorsManager.getDefault().isAlert();
        NLViews.setVisible(view.findViewById(R.id.settings_push_notifications), isAlert);

        boolean requestLogin = AuthenticationManager.getDefault().isLoginRequested();
        NLViews.setVisible(view.findViewById(R.id.settings_account_panel), requestLogin);
        boolean requestUpgrade = AuthenticationManager.getDefault().isUpgradeRequested();
        NLViews.setVisible(view.findViewById(R.id.settings_upgrade_panel), requestUpgrade);

        // Account views are fetched only when the account panel is shown; onAccountChanged relies
        // on isLoginRequested giving the same answer later, since it reads these fields under that
        // check.
        if (requestLogin) {
            mAccount = (TextView) view.findViewById(R.id.settings_account_text);
            mStretchLogoutLoading = (StretchLayout) view.findViewById(R.id.settings_stretch_logout_loading);
        }
        // Sets the first account label and loading strip state.
        onAccountChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters exactly the listeners registered in onViewCreated, so manager callbacks stop
        // before the views are gone.
        AuthenticationManager authenticationManager = AuthenticationManager.getDefault();
        authenticationManager.unregisterOnLogoutListener(mOnLogoutListener);
        authenticationManager.unregisterOnAuthenticationChangedListener(mOnAuthenticationChangedListener);

        FoursquareManager.getDefault().unregisterOnFoursquareAccountChangedListener(
                mOnFoursquareAccountChangedListener);
    }

    /**
     * Shows the login text only when the user is neither authenticated nor logging out; during a
     * logout the text stays on logout and the loading strip is expanded. Does nothing when login
     * is not requested, which matches the fields being unset in that case.
     */
    private void onAccountChanged() {
        AuthenticationManager authenticationManager = AuthenticationManager.getDefault();
        if (authenticationManager.isLoginRequested()) {
            boolean authorized = authenticationManager.isAuthenticated();
            boolean logoutProgressing = authenticationManager.isLogoutProgressing();
            mStretchLogoutLoading.setStretch(logoutProgressing, true);
            if (!authorized && !logoutProgressing) {
                mAccount.setText(R.string.SETTINGS_OPTION_LOGIN);
            } else {
                mAccount.setText(R.string.SETTINGS_OPTION_LOGOUT);
            }
        }
    }

    /**
     * Both authentication listeners ignore their arguments and rebuild the account row from
     * AuthenticationManager.
     */
    private final AuthenticationManager.OnLogoutListener mOnLogoutListener = new AuthenticationManager.OnLogoutListener() {
        @Override
        public void onLogoutStateChanged(int state) {
            onAccountChanged();
        }
    };

    private final AuthenticationManager.OnAuthenticationChangedListener mOnAuthenticationChangedListener = new AuthenticationManager.OnAuthenticationChangedListener() {
        @Override
        public void onAuthenticationChanged(int mode, int permission, boolean authenticated) {
            onAccountChanged();
        }
    };

    /**
     * The listener type is declared in FoursquareWebViewFragment; the mode argument is unused
     * because the rows are recomputed from isAuthorized.
     */
    private final FoursquareWebViewFragment.OnFoursquareAccountChangedListener mOnFoursquareAccountChangedListener = new FoursquareWebViewFragment.OnFoursquareAccountChangedListener() {

        @Override
        public void onAuthenticationChanged(int mode) {
            onFoursquareAccountChanged();
        }

    };

    private void onFoursquareAccountChanged() {
        boolean authorized = FoursquareManager.getDefault().isAuthorized();
        NLViews.setVisible(mLoginToFoursquare, !authorized);
        NLViews.setVisible(mLogoutOfFoursquare, authorized);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id, so one listener serves every row registered in initComponent;
            // the Foursquare logout row has its own listener.
            switch (v.getId()) {
            case R.id.settings_game_alerts:
                onSettingsSelected(COMMAND_GAME_ALERTS);
                break;
            case R.id.settings_share:
                onSettingsSelected(COMMAND_SHARE);
                break;
            case R.id.settings_notifications:
                onSettingsSelected(COMMAND_PUSH_NOTIFICATIONS);
                break;
            case R.id.settings_account:
                AuthenticationManager authenticationManager = AuthenticationManager.getDefault();
                // Taps are ignored while a logout is running, so a second one cannot start; an
                // authenticated user is logged out at once without a dialog, and anyone else makes
                // the host show login.
                if (authenticationManager.isLoginRequested() && !authenticationManager.isLogoutProgressing()) {
                    if (authenticationManager.isAuthenticated()) {
                        authenticationManager.logoutAsync();
                    } else {
                        onSettingsSelected(COMMAND_ACCOUNT_LOGIN);
                    }
                }
                break;
            case R.id.settings_upgrade:
                onSettingsSelected(COMMAND_UPGRADE);
                break;
            case R.id.settings_saved_items:
                onSettingsSelected(COMMAND_SAVED_ITEMS);
                break;
            case R.id.settings_login_to_foursquare:
                onSettingsSelected(COMMAND_LOGIN_TO_FOURSQUARE);
                break;
            case R.id.settings_tos: {
                // Options for the terms page come from configuration key nl.app.tos: its browser
                // param is parsed into the options, its URL becomes the link, and the action bar
                // title is fixed.
                BrowserOptions options = BrowserOptions.parse(NLConfigurations.getParam("nl.app.tos", "browser"));
                options.setLink(NLConfigurations.getUrl("nl.app.tos"));
                options.setTitle(getResources(), R.string.ACTION_BAR_TITLE_TOS);
                openBrowser(options);
            }
                break;
            case R.id.settings_faq: {
                BrowserOptions options = BrowserOptions.parse(NLConfigurations.getParam("nl.app.faq", "browser"));
                options.setLink(NLConfigurations.getUrl("nl.app.faq"));
                options.setTitle(getResources(), R.string.ACTION_BAR_TITLE_FAQ);
                openBrowser(options);

            }
                break;
            case R.id.settings_feedback: {
                // Recipient and subject come from nl.app.info params; the body is passed as null
                // and the chooser uses a localized title.
                String[] emailTo = new String[] { NLConfigurations.getParam("nl.app.info", "email.to") };
                String subject = NLConfigurations.getParam("nl.app.info", "email.subject");
                String chooserTitle = getString(R.string.APP_EMAIL_CHOOSER_TEXT);
                CommonUtil.sendEmail(getActivity(), emailTo, subject, null, chooserTitle);
            }
                break;
            case R.id.settings_powered_by: {
                // Unlike the terms and FAQ pages, this link comes from a param rather than getUrl,
                // and no title is set.
                BrowserOptions options = BrowserOptions.parse(NLConfigurations.getParam("nl.app.info", "browser"));
                options.setLink(NLConfigurations.getParam("nl.app.info", "nlurl"));
                openBrowser(options);
            }
                break;
            }
        }
    };

    private void onSettingsSelected(int commandCode) {
        // Drops the command when no host callback is attached.
        if (mFragmentCallback != null) {
            mFragmentCallback.onSettingsSelected(commandCode);
        }
    }

    /**
     * Reads the versionName of this app's own package; a lookup failure is printed and, like a
     * null versionName, yields "Unknown".
     */
    private String generateVersion() {
        String result = null;
        Context context = getActivity();
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            result = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = "Unknown";
        }
        return result;
    }

    private String generateDeviceId() {
        // A null device id is shown as "Unknown" so the version format always gets a value.
        String result = DeviceUtil.getDeviceId(getActivity());
        if (result == null) {
            result = "Unknown";
        }
        return result;
    }
}

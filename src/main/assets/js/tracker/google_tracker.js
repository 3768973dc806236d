// The session's hit: a screen view of the screen for the account, as a Measurement Protocol query.
function hit(account, screen) {
    return "v=1&tid=" + encodeURIComponent(account) + "&t=screenview&cd=" + encodeURIComponent(screen);
}

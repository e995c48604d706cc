/*
 * Abstract class with no members, so it gives subclasses nothing.
 */
package app.deeplink;

public abstract class WebViewEmptyBase {
}

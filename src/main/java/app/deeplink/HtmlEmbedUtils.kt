/*
 * Rewrites iframe tags, and in one case video tags, in an HTML string so embedded media fit the
 * device's screen width in dp. Tags are found with a regex, each tag is re-parsed with Jsoup only
 * to read its height attribute, and every occurrence of the tag's text is replaced by a rebuilt
 * tag carrying the src attribute plus fixed sizing attributes. Any other attribute the original
 * tag had is dropped.
 */
package app.deeplink

import android.content.Context
import java.util.regex.Pattern
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

fun String.resizeIframes(context: Context): String {
    // Matches a self-closing iframe or one whose body has no tags, so an iframe containing markup
    // is left as it is.
    val pattern = Pattern.compile(
        "<iframe[^>]*?(?:/>|>[^<]*?</iframe>)"
    )
    val matcher = pattern.matcher(this)

    val displayMetrics = context.resources.displayMetrics
    // Width in dp less 32: a 1080 px screen at density 3 gives 360 − 32 = 328.
    val dpWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt() - 32

    val iframes: MutableList<String> = mutableListOf()
    var html = this
    while (matcher.find()) {
        // Matching runs over the original string while replacements go into html, so rewriting
        // never disturbs the matcher.
        iframes.add(matcher.group())
    }
    if (iframes.size > 0) {
        iframes.forEachIndexed { j, frame ->
            val iframeSrcUrlPattern = Pattern.compile(
                "src=\"([^\"]+)\""
            )
            val iframeSrcUrlPatternMatcher = iframeSrcUrlPattern.matcher(frame)
            while (iframeSrcUrlPatternMatcher.find()) {
                // group() is the whole match, so the value keeps its src= prefix and quotes, which
                // the rebuilt tag inserts as is.
                val iframeSrcUrlValue = iframeSrcUrlPatternMatcher.group()
                // Jsoup wraps the fragment in html, head and body, so
                // childNode(0).childNode(1).childNode(0) is the body's first node, the iframe. A
                // missing or non-numeric height falls back to the width, making the frame square.
                val jsoupDoc = Jsoup.parse(iframes[j])
                val iframeHeight = jsoupDoc
                    .childNode(0)
                    .childNode(1)
                    .childNode(0)
                    .attributes()["height"]
                    .toIntOrNull() ?: dpWidth
                // replace swaps every copy of the tag text, so identical repeated iframes are all
                // rewritten on the first pass.
                html = html.replace(
                    iframes[j],
                    "<iframe $iframeSrcUrlValue width=\"$dpWidth\" height=\"$iframeHeight\" allowFullScreen=\"true\" " +
                            "webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\"\"></iframe>"
                )
            }
        }
    }

    return html
}

fun Document.resizeIframes(context: Context): String {
    return this.html().resizeIframes(context)
}

/**
 * frameMaxHeight caps every height. Unlike the String version, the width is the full dp width, and
 * videos are examined only when no iframe matched.
 */
fun Document.resizeEmbeddedMedia(context: Context, frameMaxHeight: Int): String {
    val pattern = Pattern.compile(
        "<iframe[^>]*?(?:/>|>[^<]*?</iframe>)"
    )
    val matcher = pattern.matcher(this.html())

    val displayMetrics = context.resources.displayMetrics
    val dpWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

    val iframes: MutableList<String> = mutableListOf()
    var html = this.html()
    while (matcher.find()) {
        iframes.add(matcher.group())
    }
    if (iframes.size > 0) {
        for (i in iframes.indices) {
            val iframeSrcUrlPattern = Pattern.compile(
                "src=\"([^\"]+)\""
            )
            val iframeSrcUrlPatternMatcher = iframeSrcUrlPattern.matcher(iframes[i])
            while (iframeSrcUrlPatternMatcher.find()) {
                val iframeSrcUrlValue = iframeSrcUrlPatternMatcher.group()
                val jsoupDoc = Jsoup.parse(iframes[i])
                // A height is kept only if it parses and is at most frameMaxHeight: with a cap of
                // 300, 250 stays, while 500 and auto both become 300.
                val iframeHeight = jsoupDoc
                    .childNode(0)
                    .childNode(1)
                    .childNode(0)
                    .attributes()["height"]
                    .toIntOrNull().takeIf { h ->
                        h != null && h <= frameMaxHeight
                    } ?: frameMaxHeight
                // Each tag is wrapped in its own zero-margin html and body, with no border, inside
                // the serialised document.
                html = html.replace(
                    iframes[i],
                    "<html><body style='margin:0;padding:0;'><iframe $iframeSrcUrlValue width=\"$dpWidth\" height=\"$iframeHeight\" frameborder=\"0\" allowfullscreen></iframe></body></html>"
                )
            }
        }
    } else {
        // Reached only when no iframe matched; videos get the same width and capped height, plus
        // controls and metadata-only preloading.
        val videos: MutableList<String> = mutableListOf()
        val videoPattern = Pattern.compile(
            "<video[^>]*?(?:/>|>[^<]*?</video>)"
        )
        val videoPatternMatcher = videoPattern.matcher(html)
        while (videoPatternMatcher.find()) {
            videos.add(videoPatternMatcher.group())
        }

        if (videos.isNotEmpty()) {
            for (i in videos.indices) {
                val videoSrcUrlPattern = Pattern.compile(
                    "src=\"([^\"]+)\""
                )
                val videoSrcUrlPatternMatcher = videoSrcUrlPattern.matcher(videos[i])
                while (videoSrcUrlPatternMatcher.find()) {
                    val videoSrcUrlValue = videoSrcUrlPatternMatcher.group()
                    val jsoupDoc = Jsoup.parse(videos[i])
                    val videoHeight = jsoupDoc
                        .childNode(0)
                        .childNode(1)
                        .childNode(0)
                        .attributes()["height"]
                        .toIntOrNull().takeIf { h ->
                            h != null && h <= frameMaxHeight
                        } ?: frameMaxHeight
                    html = html.replace(
                        videos[i],
                        "<html><body style='margin:0;padding:0;'><video $videoSrcUrlValue width=\"$dpWidth\" height=\"$videoHeight\" frameborder=\"0\" preload=\"metadata\" controls=\"controls\" allowfullscreen></video></body></html>"
                    )
                }
            }
        }
    }

    return html
}

// Stand-in for the IxleVia SDK's string helper, whose decoding methods the SDK looks up by their
// (hidden) names. It has none: the SDK's hidden strings stay hidden here.
package protection;

public final class StringHelper {
    private StringHelper() {}
}

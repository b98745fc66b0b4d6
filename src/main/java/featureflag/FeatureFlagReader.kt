/*
 * Turns a YAML flag config into a flat list of flags, each linked to the flag it is nested under.
 * A streaming parser is walked token by token. After every token the state is updated and then
 * asked to build a flag once both a name and an enabled value are known. A stack of flags that
 * have been read but not yet closed supplies the parent.
 */
package featureflag

import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.dataformat.yaml.YAMLParser
import java.util.Stack

class FeatureFlagReader(private val yamlFactory: YAMLFactory) {
    class ParserState(
        var currentFeatureName: String? = null,
        var currentFeatureEnabled: Boolean? = null,
        var currentNesting: Int = 0,
        val nestingForChildFeatureFlag: Int,
        val parentFeatureFlags: Stack<FormattedFeatureFlag> = Stack()
    ) {
        private fun peekParentFeatureFlag(): FormattedFeatureFlag? {
            // Nesting counts the open objects: the root is 1 and a top-level flag's body is 2, so
            // only a depth above childNestingLevel (2) has a parent. In a: {enabled: true, b:
            // {enabled: false}}, b is built at depth 3 and peeks a.
            return if (currentNesting > nestingForChildFeatureFlag)
                parentFeatureFlags.peek()
            else
                null
        }

        fun buildFeatureFlag(): FormattedFeatureFlag? {
            var featureFlag: FormattedFeatureFlag? = null
            if (currentFeatureName != null && currentFeatureEnabled != null) {
                featureFlag = FormattedFeatureFlag(
                    currentFeatureName!!,
                    currentFeatureEnabled!!,
                    peekParentFeatureFlag()
                )
                // Pushed so that deeper flags read later can peek it as their parent; the matching
                // END_OBJECT pops it.
                parentFeatureFlags.push(featureFlag)
                currentFeatureName = null
                currentFeatureEnabled = null
            }
            return featureFlag
        }
    }

    private val reservedKeys = listOf("enabled")
    private val childNestingLevel = reservedKeys.size + 1

    private fun YAMLParser.isEnabledToken() = currentToken === JsonToken.FIELD_NAME && currentName == "enabled"
    private fun YAMLParser.isEndOfObject() = currentToken === JsonToken.END_OBJECT
    private fun YAMLParser.isFeatureName() = currentToken === JsonToken.FIELD_NAME && !reservedKeys.contains(currentName)
    private fun YAMLParser.isStartOfObject() = currentToken === JsonToken.START_OBJECT

    private fun YAMLParser.updateReaderState(featureFlagReaderState: ParserState): ParserState = featureFlagReaderState.apply {
        when {
            isFeatureName() -> {
                currentFeatureName = text
            }

            isEnabledToken() -> {
                // Advances to the value token so valueAsBoolean reads the scalar after the enabled
                // key.
                nextToken()
                currentFeatureEnabled = valueAsBoolean
            }

            isStartOfObject() -> {
                currentNesting++
            }

            isEndOfObject() -> {
                currentNesting--

                // Every object but the document's own is a flag, pushed when read: closing it
                // makes the enclosing flag the parent again.
                if (currentNesting > 0) {
                    parentFeatureFlags.pop()
                }
            }
        }
    }

    fun readFeatureFlags(featureFlagConfig: String): List<FormattedFeatureFlag> {
        val parser = yamlFactory.createParser(featureFlagConfig)
        val featureFlags = mutableListOf<FormattedFeatureFlag>()
        var readerState = ParserState(nestingForChildFeatureFlag = childNestingLevel)

        while (parser.nextToken() != null) {
            readerState = parser.updateReaderState(readerState)
            // Flags come out in document order, with parents before their children.
            val featureFlag = readerState.buildFeatureFlag() ?: continue
            featureFlags.add(featureFlag)
        }

        return featureFlags
    }
}

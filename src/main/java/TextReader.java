/**
 * Held by Diwali as its field txt; no member of it is used.
 */
class TextReader {
}

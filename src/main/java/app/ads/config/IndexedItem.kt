/*
 * A base type for items that each carry a settable Long index, idx.
 */
package app.ads.config

abstract class IndexedItem {

    abstract var idx: Long
}

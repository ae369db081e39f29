package me.yokeyword.indexablerv;

/**
 * Stand-in for IndexableRecyclerView's entity (the library isn't served): an item of an indexed
 * list gives the text it is indexed by (a name, Chinese or Latin), whose first letter (in pinyin
 * for Chinese) decides its group.
 */
public interface IndexableEntity {

    String getFieldIndexBy();
}

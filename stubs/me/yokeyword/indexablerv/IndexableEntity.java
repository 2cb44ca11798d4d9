package me.yokeyword.indexablerv;

/** Stand-in for IndexableRecyclerView's IndexableEntity (not served here): an item listed under the first letter of its index field. */
public interface IndexableEntity {
    /** The text the item is indexed by. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the item's index letter ("A".."Z" or "#"). */
    void setFieldPinyinIndexBy(String pinyin);
}

/*
 * Plain data holder for one chapter record: six String fields, an int deleted value, two long
 * values named created and updated, and a long id. Each field has a bare getter and setter with no
 * checks or conversion. Every String may be null and every number is zero until it is set. Unlike
 * BiaozhiList and SymbolEntity, this class does not implement Serializable.
 */
package com.milavan.driving.entity;

public class SecretBean {

    /**
     * 章节
     */
    private String chapterTittle;

    /**
     * 章节
     */
    private String chapterUrl;
    /**
     * 章节
     */
    private String chapterTypes;

    /**
     * 章节
     */
    private String chapterKemu;
    /**
     * 章节
     */
    private String chapterTag;
    /**
     * 章节
     */
    private String chapterPictures;

    /**
     * An int rather than a boolean, so any integer can be stored; the class gives no meaning to
     * nonzero values.
     */
    private int deleted;
    private long created;
    private long updated;
    /**
     * Defaults to zero, and setId overwrites it without checks, so nothing here keeps ids unique.
     */
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The getter and setter keep the field's own spelling, chapterTittle, so anything that maps
     * properties by name must use that spelling.
     */
    public String getChapterTittle() {
        return chapterTittle;
    }

    public void setChapterTittle(String chapterTittle) {
        this.chapterTittle = chapterTittle;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getChapterTypes() {
        return chapterTypes;
    }

    public void setChapterTypes(String chapterTypes) {
        this.chapterTypes = chapterTypes;
    }

    public String getChapterKemu() {
        return chapterKemu;
    }

    public void setChapterKemu(String chapterKemu) {
        this.chapterKemu = chapterKemu;
    }

    public String getChapterTag() {
        return chapterTag;
    }

    public void setChapterTag(String chapterTag) {
        this.chapterTag = chapterTag;
    }

    public String getChapterPictures() {
        return chapterPictures;
    }

    public void setChapterPictures(String chapterPictures) {
        this.chapterPictures = chapterPictures;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}

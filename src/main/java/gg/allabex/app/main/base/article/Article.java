/*
 * Article is a plain data holder for one article, with one field and one getter and setter pair
 * per property and no logic of its own. ArticleActivity fills an instance by passing Article.class
 * to MyJSONParse.asyncParse. It then reads the name and colors for the toolbar and hands the
 * object to ArticlePageFragmentAdapter, which splits articleContent into pages. Setters store the
 * given reference as is and getters return it, so lists and dates are shared with the caller
 * rather than copied.
 */
package gg.allabex.app.main.base.article;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Article {
    protected int articleId;
    protected String articleName;
    protected String articleShortName;
    /**
     * Markup that ArticleProcessor splits into pages: each apage element becomes one page, so
     * content with no apage element yields zero pages.
     */
    protected String articleContent;
    protected int articleCommunityId;
    protected String articleSlug;
    protected String articlePublisher;
    /**
     * Each source is a string-to-string map; the list the caller passes is kept itself, so later
     * changes to it show through this getter.
     */
    protected ArrayList<HashMap<String, String>> articleSources;
    /**
     * Held as one String, not a list, so any splitting into separate tags happens outside this
     * class.
     */
    protected String articleTags;
    protected String articlePreview;
    protected String articleBannerImage;
    protected String articleIconImage;
    /**
     * Color strings for the toolbar; ArticleActivity passes both through Color.parseColor and
     * falls back to the community palette when parsing throws.
     */
    protected String articleBackgroundColor;
    protected String articleTextColor;
    /**
     * Kept as an int and never checked here, so any int value is accepted.
     */
    protected int articleFeatured;
    protected int articleStatus;
    protected Date articleLastUpdateTimestamp;
    protected Date articleTimestamp;
    /**
     * The series object and articleSeriesId below are independent fields: setting one does not
     * update the other, so they can disagree.
     */
    protected ArticleSeries articleSeries;
    protected int articleSeriesId;
    protected int articleSeriesSequence;
    /**
     * Boxed Booleans default to null rather than false, so callers that unbox them must handle an
     * unset value.
     */
    protected Boolean articleReadByLoggedInUser;
    protected Boolean articleIncludeSharePage;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getArticleShortName() {
        return articleShortName;
    }

    public void setArticleShortName(String articleShortName) {
        this.articleShortName = articleShortName;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public int getArticleCommunityId() {
        return articleCommunityId;
    }

    public void setArticleCommunityId(int articleCommunityId) {
        this.articleCommunityId = articleCommunityId;
    }

    public String getArticleSlug() {
        return articleSlug;
    }

    public void setArticleSlug(String articleSlug) {
        this.articleSlug = articleSlug;
    }

    public String getArticlePublisher() {
        return articlePublisher;
    }

    public void setArticlePublisher(String articlePublisher) {
        this.articlePublisher = articlePublisher;
    }

    public ArrayList<HashMap<String, String>> getArticleSources() {
        return articleSources;
    }

    public void setArticleSources(ArrayList<HashMap<String, String>> articleSources) {
        this.articleSources = articleSources;
    }

    public String getArticleTags() {
        return articleTags;
    }

    public void setArticleTags(String articleTags) {
        this.articleTags = articleTags;
    }

    public String getArticlePreview() {
        return articlePreview;
    }

    public void setArticlePreview(String articlePreview) {
        this.articlePreview = articlePreview;
    }

    public String getArticleBannerImage() {
        return articleBannerImage;
    }

    public void setArticleBannerImage(String articleBannerImage) {
        this.articleBannerImage = articleBannerImage;
    }

    public String getArticleIconImage() {
        return articleIconImage;
    }

    public void setArticleIconImage(String articleIconImage) {
        this.articleIconImage = articleIconImage;
    }

    public String getArticleBackgroundColor() {
        return articleBackgroundColor;
    }

    public void setArticleBackgroundColor(String articleBackgroundColor) {
        this.articleBackgroundColor = articleBackgroundColor;
    }

    public String getArticleTextColor() {
        return articleTextColor;
    }

    public void setArticleTextColor(String articleTextColor) {
        this.articleTextColor = articleTextColor;
    }

    public int getArticleFeatured() {
        return articleFeatured;
    }

    public void setArticleFeatured(int articleFeatured) {
        this.articleFeatured = articleFeatured;
    }

    public int getArticleStatus() {
        return articleStatus;
    }

    public void setArticleStatus(int articleStatus) {
        this.articleStatus = articleStatus;
    }

    public int getArticleSeriesId() {
        return articleSeriesId;
    }

    public void setArticleSeriesId(int articleSeriesId) {
        this.articleSeriesId = articleSeriesId;
    }

    public int getArticleSeriesSequence() {
        return articleSeriesSequence;
    }

    public void setArticleSeriesSequence(int articleSeriesSequence) {
        this.articleSeriesSequence = articleSeriesSequence;
    }

    public Date getArticleLastUpdateTimestamp() {
        return articleLastUpdateTimestamp;
    }

    public void setArticleLastUpdateTimestamp(Date articleLastUpdateTimestamp) {
        this.articleLastUpdateTimestamp = articleLastUpdateTimestamp;
    }

    public Date getArticleTimestamp() {
        return articleTimestamp;
    }

    public void setArticleTimestamp(Date articleTimestamp) {
        this.articleTimestamp = articleTimestamp;
    }

    public Boolean getArticleReadByLoggedInUser() {
        return articleReadByLoggedInUser;
    }

    public void setArticleReadByLoggedInUser(Boolean articleReadByLoggedInUser) {
        this.articleReadByLoggedInUser = articleReadByLoggedInUser;
    }

    public ArticleSeries getArticleSeries() {
        return articleSeries;
    }

    public void setArticleSeries(ArticleSeries articleSeries) {
        this.articleSeries = articleSeries;
    }

    public Boolean getArticleIncludeSharePage() {
        return articleIncludeSharePage;
    }

    public void setArticleIncludeSharePage(Boolean articleIncludeSharePage) {
        this.articleIncludeSharePage = articleIncludeSharePage;
    }
}

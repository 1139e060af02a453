/*
 * Turns pasted links into direct GIF image URLs and wraps a link as an AttachmentLink. Each
 * formatter in the nested helper class returns input already ending in ".gif" unchanged. The Imgur
 * and Gfycat formatters first keep only the last space-separated token when the text contains
 * whitespace. getAttachmentLink stores the link exactly as given, with type 1.
 */
package gg.allabex.app.util.internal.attachmentlink;

public class AttachmentLinkHelper {



    public static class AttachmentLinkHelperFunctions {

        public String formatImgurGifUrl(String quickLink) {
            if (quickLink.endsWith(".gif")) {
                return quickLink;
            }

            String formattedLink = quickLink;
            if (quickLink.matches(".*\\s+.*")) {
                String[] separateTokens = quickLink.split(" ");
                formattedLink = separateTokens[separateTokens.length - 1];
            }

            // Eliminate gallery
            if (quickLink.contains("gallery/")) {
                formattedLink = formattedLink.replace("gallery/", "");
            }

            // IMGUR
            if (formattedLink.endsWith("gifv")) {
                // String.replace swaps every "gifv" occurrence in the link, not only the suffix;
                // the same holds for "mp4" below.
                formattedLink = formattedLink.replace("gifv", "gif");
            } else if (formattedLink.endsWith("mp4")) {
                formattedLink = formattedLink.replace("mp4", "gif");
            } else if (!formattedLink.endsWith("gif")) {
                formattedLink += ".gif";
            }

            int imgurIndex = formattedLink.indexOf("imgur");

            StringBuilder sb = new StringBuilder(formattedLink);
            sb.insert(imgurIndex, "i.");

            return sb.toString();
        }

        public String formatGfycatUrl(String quickLink) {

            // If quicklink ends in gif, return
            if (quickLink.endsWith(".gif")) {
                return quickLink;
            }

            String formattedLink = quickLink;
            if (quickLink.matches(".*\\s+.*")) {
                String[] separateTokens = quickLink.split(" ");
                formattedLink = separateTokens[separateTokens.length - 1];
            }

            // GFYCAT
            if (quickLink.contains("/gifs/detail")) {
                formattedLink = formattedLink.replace("/gifs/detail", "");
            }
            formattedLink += "-size_restricted.gif";

            int imgurIndex = formattedLink.indexOf("gfycat.com");

            StringBuilder sb = new StringBuilder(formattedLink);
            sb.insert(imgurIndex, "thumbs.");

            return sb.toString();
        }

        public String formatGiphyUrl(String quickLink) {

            // If quicklink ends in gif, return
            if (quickLink.endsWith(".gif")) {
                return quickLink;
            }

            // GIPHY
            // Remove any trailing slash
            if (quickLink.endsWith("/")) {
                // The slash is stripped first because split drops trailing empty strings, so the
                // last segment is then the id-bearing one.
                quickLink = quickLink.substring(0, quickLink.length() - 1);
            }

            // Take the last path segment and split it on dashes
            String[] totalCodes = quickLink.split("/");
            String lastElement = totalCodes[totalCodes.length - 1];
            String[] actualCodeArray = lastElement.split("-");

            // The actual code should be the last element
            String actualCode = actualCodeArray[actualCodeArray.length - 1];


            return "https://media.giphy.com/media/" + actualCode + "/giphy.gif";
        }
    }

    /**
     * FACTORY
     */



    public static AttachmentLink getAttachmentLink(String quickLink) {
        AttachmentLink attachmentLink = new AttachmentLink();

        AttachmentLinkHelperFunctions helperF = new AttachmentLinkHelperFunctions();

        // The type is always 1, whatever host the link points to.
        attachmentLink.setType(1);
        attachmentLink.setUrl(quickLink);
        return attachmentLink;
    }





}

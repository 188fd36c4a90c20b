package upload.config;

/**
 * Upload business types. The name is the upload type sent with an upload and compared with
 * UploadItem.getUploadType().
 */
public enum BusinessType {
    Y,
    album,
    audio,
    audioCommentsDoc,
    audioDefault,
    chaos,
    communityArticle,
    cover,
    defaultPicture,
    documentation,
    dubImage,
    dubshowCover,
    header,
    liveChat,
    liveCover,
    photoAlbum,
    pictrue;

    public String getName() {
        return name();
    }
}

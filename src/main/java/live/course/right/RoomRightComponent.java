package live.course.right;

import telrorex.TelroRexView;

/**
 * The course room's right-side container ("RoomRightComponent"): the operation pendants of
 * TelroRexView plus the pendant the course auth result names.
 */
public interface RoomRightComponent extends TelroRexView {

    /**
     * The page the course's pendant opens, as the auth check returned it (may be empty).
     */
    void setPendantUrl(String pendantUrl);
}

package audienceroom;

/**
 * The audience room presenter as a type (CalraVioRoomPresenter): what the room page drives it
 * through is its LiveRoomPresenter and BaseRoomPresenter members; nothing calls it through this
 * type yet.
 */
public interface AudienceRoomContract {
}

package audiencepop;

import enterpop.IEnterAndGiftPopComponent;

/**
 * The enter and gift pops ("EnterAndGiftPopComponent") of the audience room.
 */
public interface IAudienceEnterAndGiftPopComponent extends IEnterAndGiftPopComponent {
}

/*
 * Holds one network performance record for a connect or send attempt, copied field by field from a
 * valtalio.ValtaLio, and renders it as a single pipe-separated log line for logging.
 */
package app.chatroom;

/**
 * Flat copy of a valtalio.ValtaLio handed to ChatRoomListener.onUploadIMNetApmInfo; field names
 * differ from the source in three places.
 */
public class ValtaLio {
	/**
	 * connectAttemptTime holds the source's connectCostTime.
	 */
	public long connectEndTime;
	public long connectStartTime;
	public long connectAttemptTime;

	public String currentHost;
	public int currentPort;
	public String process;

	/**
	 * recordUniqueId holds the source's uniqueId, and sendAttemptTime holds its sendCostTime.
	 */
	public long recordUniqueId;
	public long sendStartTime;
	public long sendEndTime;
	public long sendAttemptTime;

	public String sendMsgTypeName;
	public int errCode;
	
	public String errMessage;


	public boolean isSuccess;

	
	/**
	 * Copies the values at construction; the copy does not follow later changes to the report's
	 * fields.
	 */
	public ValtaLio(valtalio.ValtaLio report) {
		process = report.process;
		currentHost = report.currentHost;
		currentPort = report.currentPort;
		connectStartTime = report.connectStartTime;
		connectEndTime = report.connectEndTime;
		connectAttemptTime = report.connectCostTime;
		sendStartTime = report.sendStartTime;
		sendEndTime = report.sendEndTime;
		sendAttemptTime = report.sendCostTime;
		isSuccess = report.isSuccess;
		sendMsgTypeName = report.sendMsgTypeName;
		errCode = report.errCode;
		errMessage = report.errMessage;
		recordUniqueId = report.uniqueId;
	}
	
	/**
	 * Fields appear as name:value joined by '|'. A null sendMsgTypeName prints as None, while
	 * other null strings print as null. connectAttemptTime and sendAttemptTime are left out of the
	 * line.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IM_Apm ValtaLio! ");
		builder.append("process:");
		builder.append(this.process);
		builder.append("|");
		builder.append("currentHost:");
		builder.append(this.currentHost);
		builder.append("|");
		builder.append("currentPort:");
		builder.append(this.currentPort);
		builder.append("|");
		builder.append("isSuccess:");
		builder.append(this.isSuccess);
		builder.append("|");
		builder.append("connectStartTime:");
		builder.append(this.connectStartTime);
		builder.append("|");
		builder.append("connectEndTime:");
		builder.append(this.connectEndTime);
		builder.append("|");
		builder.append("sendMsgTypeName:");
		String typeName;
		if (this.sendMsgTypeName == null) {
			typeName = "None";
		} else {
			typeName = this.sendMsgTypeName;
		}
		builder.append(typeName);
		builder.append("|");
		builder.append("sendStartTime:");
		builder.append(this.sendStartTime);
		builder.append("|");
		builder.append("sendEndTime:");
		builder.append(this.sendEndTime);
		builder.append("|");
		builder.append("recordUniqueId:");
		builder.append(this.recordUniqueId);
		builder.append("|");
		builder.append("errCode:");
		builder.append(this.errCode);
		builder.append("|");
		builder.append("errMessage:");
		builder.append(this.errMessage);
		return builder.toString();
	}
}

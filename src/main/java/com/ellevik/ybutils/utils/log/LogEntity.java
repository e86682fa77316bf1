/*
 * Carries both the file-saving settings (path, enable flag, new-file interval, charset) and the
 * fields of one log entry (tag, type, readable type, message, time, custom text). LogUtil keeps
 * one shared instance. It refills the entry fields before each callback and reads the save
 * settings from whatever entity the callback returns. Package-private setters keep the type,
 * timestamp, interval and enable flag under LogUtil's control. The public chainable setters let a
 * callback change the tag, message, path and charset.
 */
package com.ellevik.ybutils.utils.log;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.nio.charset.Charset;

public final class LogEntity implements Parcelable {
	//日志保存配置
	private File savePath;          //日志保存路径
	private boolean enableSave;     //是否启用日志保存
	/**
	 * The default of 300 seconds means a new log file name is used once the newest file is five
	 * minutes old; LogUtil multiplies this by 1000 to get milliseconds.
	 */
	private long newLogFileIntervalSecond = 300L;    //新日志文件间隔生成时间(秒)
	private Charset charset = Charset.defaultCharset(); //保存日志文件的编码
	//输出与保存消息的可读性文本样式
	@Nullable
	private String tag;             //TAG
	/**
	 * Holds a LogType value, which LogUtil also uses as the index into its readable type names.
	 */
	private int type;               //日志类型
	@Nullable
	private String typeString;      //日志类型可读性文本
	@Nullable
	private String message;         //日志内容
	private long createTimestamp;   //产生日志的时间戳
	//自定义文本消息
	@Nullable
	private String customMessage;	//自定义日志消息
	
	public LogEntity() {}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	//日志保存配置
	void setSavePath(@NonNull File savePath, boolean enable) {
		this.savePath = savePath;
		this.enableSave = enable;
	}
	@NonNull
	File getSavePath() {
		return savePath;
	}
	public LogEntity setSavePath(File savePath) {
		this.savePath = savePath;
		return this;
	}
	
	boolean isEnableSave() {
		return enableSave;
	}
	
	void setNewLogFileIntervalSecond(long second) {
		newLogFileIntervalSecond = second;
	}
	long getNewLogFileIntervalSecond() {
		return newLogFileIntervalSecond;
	}
	
	public Charset getCharset() {
		return charset;
	}
	public LogEntity setCharset(Charset charset) {
		this.charset = charset;
		return this;
	}
	
	//输出与保存消息的可读性文本样式
	public LogEntity setTag(@Nullable String tag) {
		this.tag = tag;
		return this;
	}
	@Nullable
	public String getTag() {
		return tag;
	}
	
	LogEntity setType(int type) {
		this.type = type;
		return this;
	}
	public int getType() {
		return type;
	}
	
	LogEntity setTypeString(@Nullable String typeString) {
		this.typeString = typeString;
		return this;
	}
	@Nullable
	String getTypeString() {
		return typeString;
	}
	
	public LogEntity setMessage(@Nullable String message) {
		this.message = message;
		return this;
	}
	@Nullable
	public String getMessage() {
		return message;
	}
	
	void setCreateTimestamp(long createTimestamp) {
		this.createTimestamp = createTimestamp;
	}
	long getCreateTimestamp() {
		return createTimestamp;
	}
	
	//自定义文本消息
	public void setCustomMessage(@Nullable String msg) {
		customMessage = msg;
	}
	@Nullable
	String getCustomMessage() {
		return customMessage;
	}
	
	@NonNull
	@Override
	public String toString() {
		return "LogEntity{" +
				"savePath=" + savePath +
				", enableSave=" + enableSave +
				", newLogFileIntervalSecond=" + newLogFileIntervalSecond +
				", charset=" + charset +
				", tag='" + tag + '\'' +
				", type=" + type +
				", typeString='" + typeString + '\'' +
				", message='" + message + '\'' +
				", createTimestamp=" + createTimestamp +
				", customMessage='" + customMessage + '\'' +
				'}';
	}
	
	public static final Parcelable.Creator<LogEntity> CREATOR = new Parcelable.Creator<LogEntity>() {
		@Override
		public LogEntity createFromParcel(android.os.Parcel source) {
			return new LogEntity(source);
		}
		@Override
		public LogEntity[] newArray(int size) {
			return new LogEntity[size];
		}
	};
	/**
	 * Only the enable flag, the interval and the entry fields are written; the Parcel constructor
	 * must read them back in exactly this order.
	 */
	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		dest.writeByte(this.enableSave ? (byte) 1 : (byte) 0);
		dest.writeLong(this.newLogFileIntervalSecond);
		dest.writeString(this.tag);
		dest.writeInt(this.type);
		dest.writeString(this.typeString);
		dest.writeString(this.message);
		dest.writeLong(this.createTimestamp);
		dest.writeString(this.customMessage);
	}
	/**
	 * Reads in the order writeToParcel wrote; savePath stays null and charset keeps the platform
	 * default from its field initializer.
	 */
	public LogEntity(android.os.Parcel in) {
		this.enableSave = in.readByte() != 0;
		this.newLogFileIntervalSecond = in.readLong();
		this.tag = in.readString();
		this.type = in.readInt();
		this.typeString = in.readString();
		this.message = in.readString();
		this.createTimestamp = in.readLong();
		this.customMessage = in.readString();
	}
}

/*
 * Holds an issue type plus a list of tickets, each pairing a ticket string with a lifetime string,
 * as a serializable value; nothing here checks either field.
 */
package com.pelridor.xchat_core.auth;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable {

	/**
	 * issue_type 颁发凭证类型
	 */
	private String issue_type;

	/**
	 * 凭证列表
	 */
	private List<Ticket> tickets;

	public String getIssue_type() {
		return issue_type;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this object; it is null
	 * until setTickets runs.
	 */
	public List<Ticket> getTickets() {
		return tickets;
	}

	public void setIssue_type(String issue_type) {
		this.issue_type = issue_type;
	}

	public void setTickets(List<Ticket> tickets) {
		this.tickets = tickets;
	}

	@Override
	@NonNull
	public String toString() {
		return "TicketInfo{" +
						"issue_type='" + issue_type + '\'' +
						", tickets=" + tickets +
						'}';
	}

	/**
	 * 凭证信息
	 */
	public static class Ticket implements Serializable {

		/**
		 * Ticket being Serializable lets a TicketInfo holding these objects be serialized; the
		 * List implementation passed to setTickets must be serializable as well.
		 */
		private String expires_in; // 时效

		private String ticket; 	// 凭证

		public String getExpires_in() {
			return expires_in;
		}

		public String getTicket() {
			return ticket;
		}

		public void setExpires_in(String expires_in) {
			this.expires_in = expires_in;
		}

		public void setTicket(String ticket) {
			this.ticket = ticket;
		}

		@Override
		@NonNull
		public String toString() {
			// Prints ticket before expires_in, the reverse of declaration order.
			return "Ticket{" +
							"ticket='" + ticket + '\'' +
							", expires_in='" + expires_in + '\'' +
							'}';
		}
	}
}

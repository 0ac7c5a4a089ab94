/*
 * Keeps every CaptchaSession in a list and hands back the one matching an ip and session id,
 * creating and storing a new one when none matches.
 */
package com.ixmelia.easycaptcha.data;

import java.util.Vector;

public class CaptchaStore {
	
	private Vector<CaptchaSession> sessions;
	
	public CaptchaStore() {
		// Must run before any session is created, since sessions read these static settings.
		GeneralSettings.setDefaults();
		sessions = new Vector<CaptchaSession>();
	}

	public Vector<CaptchaSession> getSessions() {
		return sessions;
	}

	public void setSessions(Vector<CaptchaSession> sessions) {
		this.sessions = sessions;
	}
	
	public synchronized CaptchaSession findSession(String ip, String session, String language) {
		// A null, empty or unknown language (any but "SE" and "EN") falls back to "EN".
		if(language == null || !GeneralSettings.correctRedirect.containsKey(language)){
			language = GeneralSettings.defaultLanguage;
		}
		for (CaptchaSession cs: sessions) {
			// Both keys compare ignoring case; the first match wins.
			if( cs.getIp().equalsIgnoreCase(ip) && cs.getSessionID().equalsIgnoreCase(session)){
				cs.setLanguage(language);
				return cs;
			}
		}
		CaptchaSession cs = new CaptchaSession(language);
		cs.setIp(ip);
		cs.setSessionID(session);
		sessions.add(cs);
		return cs;
	}
}

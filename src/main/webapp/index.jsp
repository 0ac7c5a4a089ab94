<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.ixmelia.easycaptcha.data.CaptchaSession" %>
<jsp:useBean id="cstore" class="com.ixmelia.easycaptcha.data.CaptchaStore" scope="application"/>
<%
	// Same store and session as the servlets; a fresh puzzle each time the page is shown.
	CaptchaSession cs = cstore.findSession(request.getRemoteAddr(), session.getId(), request.getParameter("lang"));
	cs.prepareForNew();
	String lang = cs.getLanguage();
%>
<!DOCTYPE html>
<html>
<head><title>Security</title></head>
<body>
<table>
	<tr><td colspan="3"><img src="GetPictureServlet?id=0&amp;lang=<%= lang %>" width="608" height="50" alt=""></td></tr>
<% for (int row = 0; row < 2; row++) { %>
	<tr>
<% 	for (int id = row * 3 + 1; id <= row * 3 + 3; id++) { %>
		<td><a href="AnswereServlet?id=<%= id %>&amp;lang=<%= lang %>"><img src="GetPictureServlet?id=<%= id %>&amp;lang=<%= lang %>" width="200" height="150" alt=""></a></td>
<% 	} %>
	</tr>
<% } %>
</table>
</body>
</html>

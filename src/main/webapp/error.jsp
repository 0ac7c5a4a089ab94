<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% boolean se = "SE".equals(request.getParameter("lang")); %>
<!DOCTYPE html>
<html>
<head><title>Security</title></head>
<body>
<p><%= se ? "Fel svar." : "Wrong answer." %></p>
<p><a href="index.jsp?lang=<%= se ? "SE" : "EN" %>"><%= se ? "Försök igen" : "Try again" %></a></p>
</body>
</html>

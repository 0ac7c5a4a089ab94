<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% boolean se = "SE".equals(request.getParameter("lang")); %>
<!DOCTYPE html>
<html>
<head><title>Security</title></head>
<body>
<p><%= se ? "Rätt svar!" : "Correct answer!" %></p>
</body>
</html>

<%@ taglib uri="http://cj.com/number" prefix="n" %>
<n:number format="${param.format}" suppressNull="${param.suppressNull}">${param.value}</n:number>
<n:number id="stored" format="${param.format}" suppressNull="${param.suppressNull}">${param.value}</n:number>${stored}
<n:redNegative><n:number format="${param.format}" suppressNull="${param.suppressNull}">${param.value}</n:number></n:redNegative>

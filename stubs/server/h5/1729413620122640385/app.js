// Home module: lists the notices from its backend (through the app's local proxy) and uses the bridge.
fetch('/hst-api/notice/list?page=1').then(function (r) { return r.json(); }).then(function (res) {
  var list = document.getElementById('notices');
  list.innerHTML = '';
  (res.data.items || []).forEach(function (item) {
    var li = document.createElement('li');
    li.textContent = item;
    list.appendChild(li);
  });
});
function functionLocation(json) { document.title = '位置: ' + json.data.lat + ',' + json.data.lon; }
function bridge(name, data, cb) {
  if (window.WebViewJavascriptBridge) window.WebViewJavascriptBridge.callHandler(name, data, cb);
}
document.getElementById('scan').onclick = function () { bridge('scanTestH5', '{}', function (r) { alert(r); }); };
document.getElementById('location').onclick = function () { bridge('getLocation', '{}'); };
